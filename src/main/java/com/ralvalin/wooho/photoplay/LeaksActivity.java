/*
 * Runs an in-app purchase screen for a light pack and an all-items bundle, using Play Billing,
 * Firebase Analytics and a SharedPreferences file named PHOTO_PLAY. onCreate reads the saved
 * purchase flags and shows either a buy price label or a purchased label, then connects the
 * billing client. Once connected, it queries five in-app SKUs. It keeps the bundle's price apart,
 * adds the other prices into totalPrice and, unless the bundle is owned, opens the shop-all
 * dialog. Buy taps launch a billing flow whose result reaches the purchases listener, which stores
 * the matching flag and closes the screen. Restore reads the purchase history and sets one flag
 * per known SKU.
 */
package com.ralvalin.wooho.photoplay;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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

public class LeaksActivity extends AppCompatActivity {
ImageView imgClose;
    Button mRestore;
    TextView mPrice, mPurchased;
    RelativeLayout mRelativeBottom;
    private BillingClient billingClient;
    ScrollView mScrollView;

    TextView TotalPrice;
    /**
     * Running sum of the texture, light, flare and bokeh prices in micros. showShopAllDialog
     * divides it by 1000000 in place, so after that call it holds currency units.
     */
    private double totalPrice = 0;
    /**
     * Taken only from the light SKU's details and reused as the currency label for the summed
     * total; it stays null if that SKU is not returned.
     */
    String CurrencyCode;
    /**
     * Formatted price of the bundle SKU, shown as the label of both bundle buy buttons.
     */
    String salePrice;
    Button btnBuy;
    /**
     * Opened in onCreate and shared by every listener below; it holds all of the IS_PURCHASED_*
     * flags.
     */
    SharedPreferences preferences;

    private FirebaseAnalytics firebaseAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_leaks);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        imgClose = (ImageView) findViewById(R.id.btnCloset);
        // Raised above overlapping views so it draws on top and receives the close taps.
        imgClose.bringToFront();

        mPrice = (TextView) findViewById(R.id.price);
        mRestore = (Button) findViewById(R.id.button2);
        mPurchased = (TextView) findViewById(R.id.purchased);
        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        mRelativeBottom = (RelativeLayout) findViewById(R.id.rlBottom);

        TotalPrice = (TextView) findViewById(R.id.totalPrice);
        btnBuy = (Button) findViewById(R.id.btnBuy);

        // The bar starts hidden, and the scroll listener below reveals it.
        mRelativeBottom.setVisibility(View.GONE);

        // Mode 0 is MODE_PRIVATE.
        preferences = getSharedPreferences("PHOTO_PLAY", 0);

        // Owning either the light pack or the bundle hides the light price. These values are final
        // so the anonymous listeners can read them, and they reflect the flags only as they were
        // when onCreate ran.
        final boolean isPurchasedLight = preferences.getBoolean("IS_PURCHASED_LIGHT", false);
        final boolean isAllPurchased = preferences.getBoolean("IS_PURCHASED_ALL", false);




        if (isPurchasedLight || isAllPurchased) {

            mPrice.setVisibility(View.GONE);
            mPurchased.setVisibility(View.VISIBLE);

        }
        else{
            mPrice.setVisibility(View.VISIBLE);
            mPurchased.setVisibility(View.GONE);
        }


        // This listener receives the outcome of every launchBillingFlow call made from this
        // screen: the price label, the bottom-bar button and the dialog's button.
        billingClient =

                BillingClient.newBuilder(this).setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {

                        // On OK each returned purchase is matched by SKU. The first match logs its
                        // event, stores its flag and finishes the activity. commit() writes
                        // synchronously, so the flag is saved before finish runs.
                        if (responseCode == BillingClient.BillingResponse.OK) {
                            for (Purchase purchase : purchases) {

                                String sku = purchase.getSku();
                                if ("com.ralvalin.woohoo.photoplay.light".equals(sku)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("leaks_screen", "leaks_screen");
                                    firebaseAnalytics.logEvent("light_purchase_success", bundle);

                                    Toast.makeText(LeaksActivity.this, "Purchase Successful!", Toast.LENGTH_SHORT).show();

                                    preferences.edit().putBoolean("IS_PURCHASED_LIGHT", true).commit();
                                    finish();

                                } else if ("com.ralvalin.woohoo.photoplay".equals(sku)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("bokeh_screen", "bokeh_screen");
                                    firebaseAnalytics.logEvent("all_purchase_success", bundle);

                                    Toast.makeText(LeaksActivity.this, "Purchase Successful!", Toast.LENGTH_SHORT).show();

                                    preferences.edit().putBoolean("IS_PURCHASED_ALL", true).commit();
                                    finish();

                                }
                            }

                        } else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {

                            // Buying an owned item shows the already-purchased dialog and keeps
                            // the screen open.
                            showPurchasedDialog();
                        }
                    }
                }).build();
        // Prices can be queried only after setup reports OK. Any other code leaves the price views
        // with the text from their layout.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                if (responseCode == BillingClient.BillingResponse.OK) {

                    // The bundle SKU plus four single packs. The bundle's price is kept apart, and
                    // the others are added into totalPrice.
                    List<String> skuList = new ArrayList<>();
                    skuList.add("com.ralvalin.woohoo.photoplay");
                    skuList.add("com.ralvalin.woohoo.photoplay.texture");
                    skuList.add("com.ralvalin.woohoo.photoplay.light");

                    skuList.add("com.ralvalin.woohoo.photoplay.flare");
                    skuList.add("com.ralvalin.woohoo.photoplay.bokeh");

                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                    billingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(int responseCode,
                                                                 List<SkuDetails> skuDetailsList) {

                                    // A null list is only logged, so no dialog or total is shown.
                                    if (skuDetailsList!= null) {
                                        for (SkuDetails skuDetails : skuDetailsList) {
                                            String sku = skuDetails.getSku();
                                            // Example: if light, texture, flare and bokeh each
                                            // cost 990000 micros, totalPrice ends at 3960000,
                                            // which the dialog shows as 3.96.
                                            if (sku.equals("com.ralvalin.woohoo.photoplay.light")) {

                                                String price = skuDetails.getPrice();
                                               CurrencyCode = skuDetails.getPriceCurrencyCode();

                                                double priceValue = skuDetails.getPriceAmountMicros();
                                                totalPrice = totalPrice + priceValue;

                                                // The light price label doubles as its buy button;
                                                // see its click listener below.
                                                mPrice.setText(" " + price + "/- ");
                                            } else if (sku.equals("com.ralvalin.woohoo.photoplay")) {

                                                salePrice = skuDetails.getPrice();

                                            } else {
                                                double priceValue = skuDetails.getPriceAmountMicros();
                                                Log.e("shoot", "Price: " + priceValue);
                                                totalPrice = totalPrice + priceValue;
                                            }
                                        }
                                        // This runs after the loop so the sum covers every
                                        // returned SKU. showShopAllDialog must come first, because
                                        // it converts totalPrice from micros in place; the
                                        // bottom-bar TotalPrice text set next then shows currency
                                        // units as well.
                                        if (!isAllPurchased) {

                                            showShopAllDialog();

                                            TotalPrice.setText(CurrencyCode + " " + totalPrice + "/-");
                                            TotalPrice.setBackgroundResource(R.drawable.red_line);
                                            btnBuy.setText("" + salePrice);
                                        }
                                    }else {
                                        Log.e("photo","SKU is NULL");
                                    }
                                }
                            });
                }
            }

            // Left empty, so a lost connection is not re-established here.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });


        // Buys only the light SKU. The outcome arrives in the purchases listener set on the
        // billing client.
        mPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("leaks_screen", "leaks_screen");
                firebaseAnalytics.logEvent("buy_light_btn_click", bundle);


                BillingFlowParams.Builder flowParams = BillingFlowParams.
                        newBuilder().setSku("com.ralvalin.woohoo.photoplay.light").
                        setType(BillingClient.SkuType.INAPP);
                billingClient.launchBillingFlow(LeaksActivity.this, flowParams.build());


            }
        });

        // Restore reads the purchase history instead of launching a purchase flow.
        mRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("leaks_screen", "leaks_screen");
                firebaseAnalytics.logEvent("restore_btn_click", bundle);

                billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP,
                        new PurchaseHistoryResponseListener() {
                            @Override
                            public void onPurchaseHistoryResponse(int responseCode,
                                                                  List<Purchase> purchasesList) {
                                // Code 0 is BillingResponse.OK. Each known SKU in the history sets
                                // its own flag, and any one of them counts the restore as
                                // successful; unknown SKUs are skipped.
                                if (responseCode == 0 && purchasesList != null) {
                                    boolean Purchased = false;

                                    for (Purchase p : purchasesList) {
                                        String sku=p.getSku();

                                        if ("com.ralvalin.woohoo.photoplay".equals(sku)) {
                                            Purchased=true;
                                            preferences.edit().putBoolean("IS_PURCHASED_ALL", true).commit();

                                        }

                                       else if ("com.ralvalin.woohoo.photoplay.texture".equals(sku)) {
                                            Purchased=true;
                                            preferences.edit().putBoolean("IS_PURCHASED_TEXTURE", true).commit();

                                        }

                                        else if ("com.ralvalin.woohoo.photoplay.light".equals(sku)) {
                                            Purchased=true;
                                            preferences.edit().putBoolean("IS_PURCHASED_LIGHT", true).commit();

                                        }

                                        else if ("com.ralvalin.woohoo.photoplay.bokeh".equals(sku)) {
                                            Purchased=true;
                                            preferences.edit().putBoolean("IS_PURCHASED_BOKEH", true).commit();

                                        }

                                        else if ("com.ralvalin.woohoo.photoplay.flare".equals(sku)) {
                                            Purchased=true;
                                            preferences.edit().putBoolean("IS_PURCHASED_FLARE", true).commit();

                                        }


                                    }
                                    // On success the screen closes instead of refreshing its own
                                    // labels.
                                    if (Purchased) {

                                        Bundle bundle = new Bundle();
                                        bundle.putString("leaks_screen", "leaks_screen");
                                        firebaseAnalytics.logEvent("restore_success", bundle);

                                        Toast.makeText(LeaksActivity.this, "Restore Successful!", Toast.LENGTH_SHORT).show();
                                        finish();

                                    } else {
                                        // The history was read, but it held none of the five known
                                        // SKUs.
                                        Toast.makeText(LeaksActivity.this, "Restore Failed", Toast.LENGTH_SHORT).show();

                                    }
                                } else {
                                    // Reached for any non-OK code or a null list.
                                    Toast.makeText(LeaksActivity.this, "Restore Failed", Toast.LENGTH_SHORT).show();

                                }

                            }
                        });
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("leaks_screen", "leaks_screen");
                firebaseAnalytics.logEvent("close_btn_click", bundle);
                finish();
            }
        });


        // This fires on every scroll change. While the content's first child is not focused, it
        // re-shows the bar and restarts the slide-up animation on each event.
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {

                if (mScrollView != null) {

                    if (mScrollView.getChildAt(0).isFocused()) {
                        mRelativeBottom.setVisibility(View.GONE);
                    } else {
                        // The bar is never shown if the bundle flag was set when onCreate ran.
                        if (!isAllPurchased) {
                            mRelativeBottom.setVisibility(View.VISIBLE);
                            Animation slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                                    R.anim.slide_up);
                            mRelativeBottom.startAnimation(slideUpAnimation);
                        }

                    }
                }
            }
        });



        // Launches the same bundle purchase as the dialog's buy button.
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle= new Bundle();
                bundle.putString("leaks_Screen","leaks_Screen");
                firebaseAnalytics.logEvent("shop_all_btn_click",bundle);

                BillingFlowParams.Builder flowParams = BillingFlowParams.
                        newBuilder().setSku("com.ralvalin.woohoo.photoplay").
                        setType(BillingClient.SkuType.INAPP);
                billingClient.launchBillingFlow(LeaksActivity.this, flowParams.build());
            }
        });
    }

    /**
     * Shows the already_purchased layout in a dialog with a transparent background. Back and
     * outside taps cannot dismiss it; only its close button cancels it.
     */
    public void showPurchasedDialog(){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.already_purchased, null);

        dialogBuilder.setView(dialogView);

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        Button button = (Button)dialogView.findViewById(R.id.close);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }
    /**
     * Builds the bundle offer dialog from alert_shop_all. It converts totalPrice from micros to
     * units in place, so it expects to run once, after the price query has filled the sum. The
     * dialog's buy button launches the bundle purchase flow, and its close button is the only way
     * to dismiss it.
     */
    public void showShopAllDialog(){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.alert_shop_all, null);

        dialogBuilder.setView(dialogView);

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCancelable(true);

        final TextView Total = (TextView)dialogView.findViewById(R.id.totalPrice);
        final Button button = (Button)dialogView.findViewById(R.id.btnBuy);
        final ImageView btnClose=(ImageView)dialogView.findViewById(R.id.btnClose);
        // Prices were summed in micros; convert to currency units
        totalPrice=totalPrice/1000000;
        Total.setText(CurrencyCode + " " + totalPrice + "/-");
        Total.setBackgroundResource(R.drawable.red_line);
        // Uses the same bundle price string as the bottom-bar button.
        button.setText("" + salePrice);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BillingFlowParams.Builder flowParams = BillingFlowParams.
                        newBuilder().setSku("com.ralvalin.woohoo.photoplay").
                        setType(BillingClient.SkuType.INAPP);
                billingClient.launchBillingFlow(LeaksActivity.this, flowParams.build());
            }
        });

        // Raised above the other dialog views so it stays tappable.
        btnClose.bringToFront();
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });

        // Overrides the earlier setCancelable(true), so back and outside taps leave the dialog
        // open.
        alertDialog.setCancelable(false);

        alertDialog.show();

    }
}
