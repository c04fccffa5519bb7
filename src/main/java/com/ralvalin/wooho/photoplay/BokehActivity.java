/*
 * Sales screen for the bokeh in-app item that also upsells a bundle item covering all effects. On
 * start it reads the purchase flags in the "PHOTO_PLAY" preferences, connects the Play billing
 * client, then asynchronously fetches prices for five SKUs to fill the price label, the
 * crossed-out total and the bundle button. Buy, shop-all and restore actions all end in billing
 * callbacks that write IS_PURCHASED_* flags to those preferences and finish the activity.
 * totalPrice is shared between the price callback and showShopAllDialog, which converts it from
 * micros in place.
 */
package com.ralvalin.wooho.photoplay;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Sales Page for bokeh effect
 */

public class BokehActivity extends AppCompatActivity {

    ImageView imgClose;
    Button mRestore;
    RelativeLayout mRelativeBottom;
    TextView TotalPrice;
    Button btnBuy;
    TextView mPrice, mPurchased;
    /**
     * Used only to log click and purchase events, each with the same "bokeh_screen" parameter.
     */
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Both are filled only by the SKU details callback; salePrice comes from the bundle SKU and
     * CurrencyCode from the bokeh SKU.
     */
    String salePrice, CurrencyCode;
    SharedPreferences preferences;
    ScrollView mScrollView;
    private BillingClient billingClient;
    /**
     * Sum of the single-item prices in micros while SKU details arrive, then turned into currency
     * units by showShopAllDialog.
     */
    private double totalPrice = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_bokeh);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        imgClose = (ImageView) findViewById(R.id.btnCloset);
        imgClose.bringToFront();

        mPrice = (TextView) findViewById(R.id.price);
        mRestore = (Button) findViewById(R.id.button2);
        mPurchased = (TextView) findViewById(R.id.purchased);
        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        mRelativeBottom = (RelativeLayout) findViewById(R.id.rlBottom);
        TotalPrice = (TextView) findViewById(R.id.totalPrice);
        btnBuy = (Button) findViewById(R.id.btnBuy);
        // The shop-all bar stays hidden until the scroll listener reveals it.
        mRelativeBottom.setVisibility(View.GONE);
        preferences = getSharedPreferences("PHOTO_PLAY", 0);
        // Check for already purchased
        boolean isBokhed = preferences.getBoolean("IS_PURCHASED_BOKEH", false);

        // Final because the SKU and scroll callbacks below read it; it holds the value from when
        // the screen opened, not later purchases.
        final boolean isAll = preferences.getBoolean("IS_PURCHASED_ALL", false);
        // Either owned flag shows the purchased label in place of the tappable price.
        if (isBokhed || isAll) {
            mPrice.setVisibility(View.GONE);
            mPurchased.setVisibility(View.VISIBLE);
        } else {
            mPrice.setVisibility(View.VISIBLE);
            mPurchased.setVisibility(View.GONE);
        }

        // Billing Client
        billingClient = BillingClient.newBuilder(this)
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
                        // Only an OK result with records, or ITEM_ALREADY_OWNED, changes anything;
                        // every other response code, such as a user cancel, is ignored.
                        if (responseCode == BillingClient.BillingResponse.OK) {
                            // Each record's SKU decides which flag is written; commit() writes
                            // synchronously before finish() closes the screen.
                            for (Purchase purchase : purchases) {
                                // Check for which purchase is done
                                String sku = purchase.getSku();
                                if ("com.ralvalin.woohoo.photoplay.bokeh".equals(sku)) {
                                    Bundle params1 = new Bundle();
                                    params1.putString("bokeh_screen", "bokeh_screen");
                                    firebaseAnalytics.logEvent("bokeh_purchase_success", params1);
                                    Toast.makeText(BokehActivity.this, "Purchase Successful!", Toast.LENGTH_SHORT).show();
                                    preferences.edit().putBoolean("IS_PURCHASED_BOKEH", true).commit();
                                    finish();
                                } else if ("com.ralvalin.woohoo.photoplay".equals(sku)) {
                                    Bundle params1 = new Bundle();
                                    params1.putString("bokeh_screen", "bokeh_screen");
                                    firebaseAnalytics.logEvent("all_purchase_success", params1);
                                    Toast.makeText(BokehActivity.this, "Purchase Successful!", Toast.LENGTH_SHORT).show();
                                    preferences.edit().putBoolean("IS_PURCHASED_ALL", true).commit();
                                    finish();
                                }
                            }
                        } else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
                            showPurchasedDialog();
                        }
                    }
                }).build();
        // Prices are requested only after setup reports OK, since queries need a connected client.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@BillingClient.BillingResponse int billingResponseCode) {
                if (billingResponseCode == BillingClient.BillingResponse.OK) {
                    // The bundle SKU is queried with the four single items so both the sale price
                    // and the summed regular price can be shown.
                    List<String> skuList = new ArrayList<>();
                    skuList.add("com.ralvalin.woohoo.photoplay");
                    skuList.add("com.ralvalin.woohoo.photoplay.texture");
                    skuList.add("com.ralvalin.woohoo.photoplay.light");
                    skuList.add("com.ralvalin.woohoo.photoplay.flare");
                    skuList.add("com.ralvalin.woohoo.photoplay.bokeh");
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType("inapp");
                    billingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                                    // With a null list nothing is updated and the labels keep
                                    // their layout defaults.
                                    if (skuDetailsList != null) {
                                        for (SkuDetails skuDetails : skuDetailsList) {
                                            String sku = skuDetails.getSku();

                                            if (sku.equals("com.ralvalin.woohoo.photoplay.bokeh")) {
                                                String price = skuDetails.getPrice();
                                                CurrencyCode = skuDetails.getPriceCurrencyCode();
                                                double price1 = (double) skuDetails.getPriceAmountMicros();
                                                // Price amounts are in micros, where 1,000,000
                                                // micros is one currency unit; for example 1,990,000
                                                // becomes 1.99 after conversion.
                                                totalPrice = totalPrice + price1;
                                                mPrice.setText(" " + price + "/- ");
                                            } else if (sku.equals("com.ralvalin.woohoo.photoplay")) {
                                                // The bundle's formatted price is kept for the buy
                                                // buttons and is not added to the total.
                                                salePrice = skuDetails.getPrice();
                                            } else {
                                                // Texture, light and flare prices also go into the
                                                // total, so it reflects all four single items.
                                                double price1 = (double) skuDetails.getPriceAmountMicros();
                                                Log.e("shoot", "Price: " + price1);
                                                totalPrice = totalPrice + price1;
                                            }
                                        }

                                        if (!isAll) {
                                            showShopAllDialog();
                                            TotalPrice.setText(CurrencyCode + " " + totalPrice + "/-");
                                            TotalPrice.setBackgroundResource(R.drawable.red_line);
                                            btnBuy.setText("" + salePrice);
                                        }
                                    } else {
                                        Log.e("photo", "SKU is NULL");
                                    }
                                }
                            });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });


        // Tapping the price starts the bokeh purchase; the outcome arrives in onPurchasesUpdated
        // above.
        mPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle params1 = new Bundle();
                params1.putString("bokeh_screen", "bokeh_screen");
                firebaseAnalytics.logEvent("buy_bokeh_btn_click", params1);

                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder()
                        .setSku("com.ralvalin.woohoo.photoplay.bokeh")
                        .setType("inapp");
                billingClient.launchBillingFlow(BokehActivity.this, builder.build());
            }
        });

        // Restore rebuilds the local flags from the account's in-app purchase history.
        mRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle params1 = new Bundle();
                params1.putString("bokeh_screen", "bokeh_screen");
                firebaseAnalytics.logEvent("restore_btn_click", params1);

                billingClient.queryPurchaseHistoryAsync("inapp",
                        new PurchaseHistoryResponseListener() {
                            @Override
                            public void onPurchaseHistoryResponse(int responseCode, List<Purchase> purchaseHistoryRecordList) {
                                if (responseCode == BillingClient.BillingResponse.OK
                                        && purchaseHistoryRecordList != null) {
                                    boolean purchaseDone = false;
                                    // Each recognised SKU sets its own flag; unknown SKUs are
                                    // skipped and do not count toward success.
                                    for (Purchase purchase : purchaseHistoryRecordList) {
                                        String sku = purchase.getSku();
                                        if ("com.ralvalin.woohoo.photoplay".equals(sku)) {
                                            purchaseDone = true;
                                            preferences.edit().putBoolean("IS_PURCHASED_ALL", true).commit();
                                        } else if ("com.ralvalin.woohoo.photoplay.texture".equals(sku)) {
                                            purchaseDone = true;
                                            preferences.edit().putBoolean("IS_PURCHASED_TEXTURE", true).commit();
                                        } else if ("com.ralvalin.woohoo.photoplay.light".equals(sku)) {
                                            purchaseDone = true;
                                            preferences.edit().putBoolean("IS_PURCHASED_LIGHT", true).commit();
                                        } else if ("com.ralvalin.woohoo.photoplay.bokeh".equals(sku)) {
                                            purchaseDone = true;
                                            preferences.edit().putBoolean("IS_PURCHASED_BOKEH", true).commit();
                                        } else if ("com.ralvalin.woohoo.photoplay.flare".equals(sku)) {
                                            purchaseDone = true;
                                            preferences.edit().putBoolean("IS_PURCHASED_FLARE", true).commit();
                                        }
                                    }

                                    // Success needs at least one recognised SKU. An empty history
                                    // gets the same failure toast as a failed query.
                                    if (purchaseDone) {
                                        Bundle params1 = new Bundle();
                                        params1.putString("bokeh_screen", "bokeh_screen");
                                        firebaseAnalytics.logEvent("restore_success", params1);
                                        Toast.makeText(BokehActivity.this, "Restore Successful!", Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else {
                                        Toast.makeText(BokehActivity.this, "Restore Failed", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(BokehActivity.this, "Restore Failed", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params1 = new Bundle();
                params1.putString("bokeh_screen", "bokeh_screen");
                firebaseAnalytics.logEvent("close_btn_click", params1);

                finish();
            }
        });

        // The callback fires on every scroll change, so the bar is made visible and the slide-up
        // animation restarts each time the first child is not focused. Users who own the bundle
        // never see the bar.
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (mScrollView != null) {
                    if (!mScrollView.getChildAt(0).isFocused()) {
                        if (!isAll) {
                            mRelativeBottom.setVisibility(View.VISIBLE);
                            Animation loadAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                                    R.anim.slide_up);
                            mRelativeBottom.startAnimation(loadAnimation);
                        }

                    } else {
                        mRelativeBottom.setVisibility(View.GONE);
                    }
                }

            }
        });

        // Launches the bundle purchase, the same flow as the shop-all button in the dialog.
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle params1 = new Bundle();
                params1.putString("bokeh_screen", "bokeh_screen");
                firebaseAnalytics.logEvent("shop_all_btn_click", params1);

                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder()
                        .setSku("com.ralvalin.woohoo.photoplay")
                        .setType("inapp");
                billingClient.launchBillingFlow(BokehActivity.this, builder.build());
            }
        });
    }

    /**
     * Shown when the store answers ITEM_ALREADY_OWNED; it cannot be dismissed by back or an
     * outside tap, only by its close button.
     */
    public void showPurchasedDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.already_purchased, null);
        dialogBuilder.setView(dialogView);

        final AlertDialog alertDialog = dialogBuilder.create();
        // The transparent window background lets the inflated layout's own shape show without the
        // default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);

        Button closeDialog = (Button) dialogView.findViewById(R.id.close);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Builds the bundle upsell popup from the values set by the SKU callback. It must run after
     * the prices have been summed and before anything else reads totalPrice in currency units.
     */
    public void showShopAllDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.alert_shop_all, null);
        dialogBuilder.setView(dialogView);

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);

        TextView mTotal = (TextView) dialogView.findViewById(R.id.totalPrice);
        Button mShopAll = (Button) dialogView.findViewById(R.id.btnBuy);
        ImageView imgClose = (ImageView) dialogView.findViewById(R.id.btnClose);
        // Prices are summed in micros
        totalPrice = totalPrice / 1000000;
        // Shows the currency code, the converted total and "/-", drawn over the red_line
        // background.
        mTotal.setText(CurrencyCode + " " + totalPrice + "/-");
        mTotal.setBackgroundResource(R.drawable.red_line);
        mShopAll.setText("" + salePrice);

        // Starts the bundle purchase; the result goes to the activity's shared
        // PurchasesUpdatedListener.
        mShopAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle params1 = new Bundle();
                params1.putString("bokeh_screen", "bokeh_screen");
                firebaseAnalytics.logEvent("shop_all_btn_click", params1);

                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder()
                        .setSku("com.ralvalin.woohoo.photoplay")
                        .setType("inapp");
                billingClient.launchBillingFlow(BokehActivity.this, builder.build());
            }
        });

        // Keeps the close icon above the other views in the popup layout so it can be tapped.
        imgClose.bringToFront();

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params1 = new Bundle();
                params1.putString("bokeh_screen", "bokeh_screen");
                firebaseAnalytics.logEvent("close_popup_click", params1);

                alertDialog.cancel();
            }
        });
        // This later call replaces the earlier setCancelable(true), so only the close icon or a
        // purchase result dismisses the popup.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
}
