/*
 * Sells the texture pack as an in-app purchase on this screen and offers a bundle of all packs as
 * an upsell. onCreate reads the purchase flags from the "PHOTO_PLAY" preferences to choose between
 * the price label and the purchased label. It then builds a Google Play Billing client whose
 * purchase listener writes the flags and closes the screen. Once setup succeeds, it queries
 * details for five SKUs, fills in the texture price, sums the single-pack prices in micros and,
 * unless the bundle is owned, opens the shop-all dialog. Restore reads purchase history and sets
 * one flag per recognised SKU. The preferences field and totalPrice are shared state between these
 * asynchronous callbacks.
 */
package com.ralvalin.wooho.photoplay;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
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

public class TextureActivity extends AppCompatActivity {

    ImageView imgClose;
    TextView mPrice;
    Button mRestore;
    TextView mPurchased;
    /**
     * The store that both the purchase callback and the restore callback write to, under keys
     * named IS_PURCHASED_ followed by the pack.
     */
    SharedPreferences preferences;
    private BillingClient billingClient;
    ScrollView mScrollView;
    RelativeLayout mRelativeBottom;
    TextView TotalPrice;
    Button btnBuy;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * The formatted price of the bundle SKU. It stays null until the SKU query returns that SKU.
     */
    String salePrice;
    /**
     * Taken only from the texture SKU's details, yet used to label the summed total of all the
     * single packs.
     */
    String CurrencyCode;
    /**
     * Holds a sum in micros while the SKU details arrive, then showShopAllDialog divides it in
     * place to get currency units.
     */
    private double totalPrice = 0D;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_texture);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        imgClose = (ImageView) findViewById(R.id.btnCloset);
        mPrice = (TextView) findViewById(R.id.price);
        mRestore = (Button) findViewById(R.id.button2);
        imgClose.bringToFront();
        mPurchased = (TextView) findViewById(R.id.purchased);
        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        mRelativeBottom = (RelativeLayout) findViewById(R.id.rlBottom);
        TotalPrice = (TextView) findViewById(R.id.totalPrice);
        btnBuy = (Button) findViewById(R.id.btnBuy);
        // The bottom bar stays hidden until the first scroll event shows it.
        mRelativeBottom.setVisibility(View.GONE);

        preferences = getSharedPreferences("PHOTO_PLAY", MODE_PRIVATE);
        // Both flags are read once and declared final so the anonymous listeners can capture them.
        // Flags written later in this activity do not change these captured values.
        final boolean isTexturePurchased = preferences.getBoolean("IS_PURCHASED_TEXTURE", false);
        final boolean isAllPurchased = preferences.getBoolean("IS_PURCHASED_ALL", false);

        // Owning either the texture pack or the bundle counts as owning the texture, so the price
        // is hidden and the tap-to-buy path goes with it.
        if (isTexturePurchased || isAllPurchased) {
            mPrice.setVisibility(View.GONE);
            mPurchased.setVisibility(View.VISIBLE);
        } else {
            mPrice.setVisibility(View.VISIBLE);
            mPurchased.setVisibility(View.GONE);
        }

        // Purchase results land here. On OK, the texture SKU sets the texture flag and the bundle
        // SKU sets the all flag, and either one finishes the activity. Other SKUs are ignored.
        // ITEM_ALREADY_OWNED shows a dialog, and any other code does nothing.
        billingClient = BillingClient.newBuilder(this).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    for (Purchase purchase : purchases) {
                        String sku = purchase.getSku();
                        if ("com.ralvalin.woohoo.photoplay.texture".equals(sku)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("texture_screen", "texture_screen");
                            firebaseAnalytics.logEvent("texture_purchase_success", bundle);
                            Toast.makeText(TextureActivity.this, "Purchase Successful!", Toast.LENGTH_SHORT).show();
                            // This local variable shadows the field but opens the same file in the
                            // same mode, so both write to one store.
                            SharedPreferences preferences = getSharedPreferences("PHOTO_PLAY", MODE_PRIVATE);
                            // commit writes synchronously, so the flag is stored before finish()
                            // closes the screen.
                            preferences.edit().putBoolean("IS_PURCHASED_TEXTURE", true).commit();
                            finish();
                        } else if ("com.ralvalin.woohoo.photoplay".equals(sku)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("bokeh_screen", "bokeh_screen");
                            firebaseAnalytics.logEvent("all_purchase_success", bundle);
                            Toast.makeText(TextureActivity.this, "Purchase Successful!", Toast.LENGTH_SHORT).show();
                            preferences.edit().putBoolean("IS_PURCHASED_ALL", true).commit();
                            finish();
                        }
                    }

                } else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
                    showPurchasedDialog();
                }
            }
        }).build();

        // The SKU query runs only after setup reports OK. On any other code, the price text keeps
        // whatever the layout gives it.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int i) {
                if (i == BillingClient.BillingResponse.OK) {
                    // The list holds the bundle SKU first, then the four single packs.
                    List<String> skuList = new ArrayList<>();
                    skuList.add("com.ralvalin.woohoo.photoplay");
                    skuList.add("com.ralvalin.woohoo.photoplay.texture");
                    skuList.add("com.ralvalin.woohoo.photoplay.light");
                    skuList.add("com.ralvalin.woohoo.photoplay.flare");
                    skuList.add("com.ralvalin.woohoo.photoplay.bokeh");
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                    billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                            // responseCode is not checked here. A non-null list is used whatever
                            // the code, and a null list only logs, leaving the UI as it is.
                            if (skuDetailsList != null) {
                                for (SkuDetails skuDetails : skuDetailsList) {
                                    String sku = skuDetails.getSku();
                                    if (sku.equals("com.ralvalin.woohoo.photoplay.texture")) {
                                        String price = skuDetails.getPrice();
                                        CurrencyCode = skuDetails.getPriceCurrencyCode();
                                        final double amountMicros = skuDetails.getPriceAmountMicros();
                                        // Amounts are in micros, so 990000 means 0.99 units. The
                                        // texture price goes both into its own label and into the
                                        // running total.
                                        totalPrice += amountMicros;
                                        mPrice.setText(" " + price + "/- ");
                                    } else if (sku.equals("com.ralvalin.woohoo.photoplay")) {
                                        salePrice = skuDetails.getPrice();
                                    } else {
                                        // The light, flare and bokeh packs add their micros to the
                                        // same total.
                                        double price = skuDetails.getPriceAmountMicros();
                                        Log.e("shoot", "Price: "+price);
                                        totalPrice += price;
                                    }
                                }
                                // The dialog opens before the next line runs, so the bottom-bar
                                // label shows the total after the dialog has converted it to
                                // units.
                                if (!isAllPurchased) {
                                    showShopAllDialog();
                                    // For example, four packs at 990000 micros each sum to
                                    // 3960000. The dialog divides that to 3.96, so this label
                                    // reads the currency code followed by "3.96/-".
                                    TotalPrice.setText(CurrencyCode + " " + totalPrice + "/-");
                                    TotalPrice.setBackgroundResource(R.drawable.red_line);
                                    // If the bundle SKU was not returned, salePrice is null and
                                    // string concatenation shows the text "null".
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
        // A GONE view gets no clicks, so this flow can start only when the texture is not owned.
        // The result comes back through onPurchasesUpdated.
        mPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("texture_screen", "texture_screen");
                firebaseAnalytics.logEvent("buy_texture_btn_click", bundle);
                BillingFlowParams.Builder params = BillingFlowParams.newBuilder();
                params.setSku("com.ralvalin.woohoo.photoplay.texture").setType(BillingClient.SkuType.INAPP);
                billingClient.launchBillingFlow(TextureActivity.this, params.build());
            }
        });

        mRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("texture_screen", "texture_screen");
                firebaseAnalytics.logEvent("restore_btn_click", bundle);
                // Purchase history covers past purchases. Each recognised SKU sets its own flag,
                // so one restore can unlock several packs at once.
                billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, new PurchaseHistoryResponseListener() {
                    @Override
                    public void onPurchaseHistoryResponse(int responseCode, List<Purchase> purchasesList) {
                        if (responseCode == BillingClient.BillingResponse.OK && purchasesList != null) {
                            // Any single recognised SKU makes the restore count as a success and
                            // closes the screen. Unknown SKUs leave result false.
                            boolean result = false;
                            for (Purchase purchase : purchasesList) {
                                String sku = purchase.getSku();
                                if ("com.ralvalin.woohoo.photoplay".equals(sku)) {
                                    preferences.edit().putBoolean("IS_PURCHASED_ALL", true).commit();
                                    result = true;
                                } else if ("com.ralvalin.woohoo.photoplay.texture".equals(sku)) {
                                    preferences.edit().putBoolean("IS_PURCHASED_TEXTURE", true).commit();
                                    result = true;
                                } else if ("com.ralvalin.woohoo.photoplay.light".equals(sku)) {
                                    preferences.edit().putBoolean("IS_PURCHASED_LIGHT", true).commit();
                                    result = true;
                                } else if ("com.ralvalin.woohoo.photoplay.bokeh".equals(sku)) {
                                    preferences.edit().putBoolean("IS_PURCHASED_BOKEH", true).commit();
                                    result = true;
                                } else if ("com.ralvalin.woohoo.photoplay.flare".equals(sku)) {
                                    preferences.edit().putBoolean("IS_PURCHASED_FLARE", true).commit();
                                    result = true;
                                }
                            }
                            if (result) {
                                Bundle bundle = new Bundle();
                                bundle.putString("texture_screen", "texture_screen");
                                firebaseAnalytics.logEvent("restore_success", bundle);
                                Toast.makeText(TextureActivity.this, "Restore Successful!", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(TextureActivity.this, "Restore Failed", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(TextureActivity.this, "Restore Failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("texture_screen", "texture_screen");
                firebaseAnalytics.logEvent("close_btn_click", bundle);
                finish();
            }
        });

        // This runs on every scroll change, so the visibility check and the animation repeat many
        // times during one scroll.
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (mScrollView != null) {
                    // While the scroll view's first child has focus, the bar is hidden. Otherwise
                    // it is shown, unless the bundle flag was set when the screen opened.
                    if (mScrollView.getChildAt(0).isFocused()) {
                        mRelativeBottom.setVisibility(View.GONE);
                    } else {
                        if (!isAllPurchased) {
                            mRelativeBottom.setVisibility(View.VISIBLE);
                            // The animation is loaded and restarted on each scroll event while the
                            // bar is visible.
                            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
                            mRelativeBottom.startAnimation(animation);
                        }
                    }
                }
            }
        });

        // The bottom-bar button buys the bundle SKU, the same purchase the dialog's button starts.
        // Its result is also handled by onPurchasesUpdated.
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("texture_screen", "texture_screen");
                firebaseAnalytics.logEvent("shop_all_btn_click", bundle);
                BillingFlowParams.Builder params = BillingFlowParams.newBuilder();
                params.setSku("com.ralvalin.woohoo.photoplay").setType(BillingClient.SkuType.INAPP);
                billingClient.launchBillingFlow(TextureActivity.this, params.build());

            }
        });

    }


    /**
     * Shown when billing reports the item as already owned. The dialog cannot be cancelled by back
     * or outside taps, so only its close button dismisses it. The transparent window background
     * lets the inflated layout's own shape show.
     */
    public void showPurchasedDialog() {

        android.app.AlertDialog.Builder mBuilder = new android.app.AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.already_purchased, null);
        mBuilder.setView(mView);
        final android.app.AlertDialog alertDialog = mBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        Button button = (Button) mView.findViewById(R.id.close);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        alertDialog.show();

    }

    /**
     * Builds the upsell dialog from alert_shop_all. It turns the summed micros into currency
     * units, shows them against the bundle's sale price, and wires the buy and close controls.
     */
    public void showShopAllDialog() {

        android.app.AlertDialog.Builder mBuilder = new android.app.AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.alert_shop_all, null);
        mBuilder.setView(mView);
        final android.app.AlertDialog alertDialog = mBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        // These locals shadow the activity fields of the same names and refer to the views inside
        // the dialog's layout, not the bottom bar.
        final TextView TotalPrice = (TextView) mView.findViewById(R.id.totalPrice);
        final Button btnBuy = (Button) mView.findViewById(R.id.btnBuy);
        final ImageView btnClose = (ImageView) mView.findViewById(R.id.btnClose);
        // prices are summed in micros; convert to currency units
        totalPrice = totalPrice / 1000000;

        // This uses the value the line above has already converted. The currency code comes from
        // the texture SKU.
        TotalPrice.setText(CurrencyCode + " " + totalPrice + "/-");
        TotalPrice.setBackgroundResource(R.drawable.red_line);
        btnBuy.setText("" + salePrice);

        // This starts the bundle purchase while the dialog stays open. On success,
        // onPurchasesUpdated finishes the whole activity.
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillingFlowParams.Builder params = BillingFlowParams.newBuilder();
                params.setSku("com.ralvalin.woohoo.photoplay").setType(BillingClient.SkuType.INAPP);
                billingClient.launchBillingFlow(TextureActivity.this, params.build());
            }
        });

        // bringToFront raises the close image above its siblings so that overlapping views do not
        // block taps on it.
        btnClose.bringToFront();
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        // This later call overrides the earlier setCancelable(true), so back presses and outside
        // taps do not close the dialog and only the close image does.
        alertDialog.setCancelable(false);

        alertDialog.show();
    }


}
