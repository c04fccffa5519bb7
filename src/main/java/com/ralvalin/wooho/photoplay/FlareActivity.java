/*
 * Sells the flare pack, and a bundle of every pack, through Google Play Billing, and records what
 * is owned as boolean flags in the PHOTO_PLAY shared preferences. onCreate reads those flags to
 * show either the flare price or a purchased label. It then connects the billing client and, once
 * connected, queries prices for the bundle and the four single packs. The summed single-pack price
 * and the bundle price fill a shop-all dialog and a bottom bar. The purchase listener, the restore
 * button and every buy button share the one billingClient; a successful purchase or restore writes
 * flags and closes the screen. The close, restore and bottom-bar buy taps also log Firebase
 * Analytics events.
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

public class FlareActivity extends AppCompatActivity {

    ScrollView mScrollView;
    RelativeLayout mRelativeBottom;
    ImageView imgClose;
    Button mRestore,btnBuy;
    TextView mPrice,mPurchased,TotalPrice;
    /**
     * Holds the IS_PURCHASED_* flags. The listeners write them with commit(), which writes
     * synchronously, so the flag is stored before finish() closes the screen.
     */
    SharedPreferences preferences;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Built and connected in onCreate. The price query needs startConnection to report OK before
     * it can run.
     */
    private BillingClient billingClient;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_flare);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        imgClose=(ImageView)findViewById(R.id.btnCloset);
        imgClose.bringToFront();

        mPrice = (TextView)findViewById(R.id.price);
        mRestore = (Button)findViewById(R.id.button2);
        imgClose.bringToFront();
        mPurchased = (TextView)findViewById(R.id.purchased);
        mScrollView=(ScrollView)findViewById(R.id.scrollView);
        mRelativeBottom=(RelativeLayout)findViewById(R.id.rlBottom);

        TotalPrice=(TextView)findViewById(R.id.totalPrice);
        btnBuy=(Button)findViewById(R.id.btnBuy) ;

        // The buy-all bar starts hidden and is only revealed by the scroll listener below.
        mRelativeBottom.setVisibility(View.GONE);

        preferences=getSharedPreferences("PHOTO_PLAY", MODE_PRIVATE);


        boolean isPurchased=preferences.getBoolean("IS_PURCHASED_FLARE",false);
        // Owning the bundle counts as owning flare. This flag is final because the SKU and scroll
        // callbacks read it to decide whether to offer the bundle.
        final boolean isAllPurchased=preferences.getBoolean("IS_PURCHASED_ALL",false);


        if(isPurchased||isAllPurchased){
            mPrice.setVisibility(View.GONE);
            mPurchased.setVisibility(View.VISIBLE);
        }else {
            mPrice.setVisibility(View.VISIBLE);
            mPurchased.setVisibility(View.GONE);
        }

        // Receives the result of every launchBillingFlow call made from this screen, including the
        // buttons in the shop-all dialog.
        billingClient = BillingClient.newBuilder(this)
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
                        // On OK, each purchase is matched by SKU. The flare SKU sets
                        // IS_PURCHASED_FLARE and the bundle SKU sets IS_PURCHASED_ALL; either one
                        // logs a success event, toasts and finishes. Any other SKU is ignored.
                        if (responseCode == BillingClient.BillingResponse.OK) {

                            for(Purchase purchase:purchases){
                                String sku=purchase.getSku();

                                if(("com.ralvalin.woohoo.photoplay.flare".equals(sku))){
                                    Bundle bundle = new Bundle();
                                    bundle.putString("flare_screen", "flare_screen");
                                    firebaseAnalytics.logEvent("flare_purchase_success", bundle);
                                    Toast.makeText(FlareActivity.this, "Purchase Successful!", Toast.LENGTH_SHORT).show();
                                    preferences.edit().putBoolean("IS_PURCHASED_FLARE",true).commit();
                                    finish();
                                }else if(("com.ralvalin.woohoo.photoplay".equals(sku))){
                                    Bundle bundle = new Bundle();
                                    bundle.putString("flare_screen", "flare_screen");
                                    firebaseAnalytics.logEvent("all_purchase_success", bundle);
                                    Toast.makeText(FlareActivity.this, "Purchase Successful!", Toast.LENGTH_SHORT).show();
                                    preferences.edit().putBoolean("IS_PURCHASED_ALL",true).commit();
                                    finish();
                                }

                            }

                        } else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
                            // A second purchase of something already owned shows the
                            // already-purchased dialog instead of writing any flag.
                            showPurchasedDialog();
                        }

                    }
                })
                .build();

        // Prices are queried only after setup reports OK. A failed setup or a disconnect leaves
        // the layout's default price texts and shows no shop-all dialog.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@BillingClient.BillingResponse int billingResponseCode) {

                if (billingResponseCode == BillingClient.BillingResponse.OK) {
                    // Five in-app SKUs: the bundle plus the texture, light, flare and bokeh packs.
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
                                public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {

                                    // A null list is only logged. Otherwise each entry is sorted
                                    // by SKU: flare sets its price text and the currency, the
                                    // bundle supplies salePrice, and every other pack adds to the
                                    // total.
                                    if (skuDetailsList != null) {
                                        for(SkuDetails skuDetails: skuDetailsList) {
                                            String sku = skuDetails.getSku();

                                            if(sku.equals("com.ralvalin.woohoo.photoplay.flare")){
                                                String flarePrice=skuDetails.getPrice();
                                                CurrencyCode =skuDetails.getPriceCurrencyCode();
                                                // getPriceAmountMicros is in millionths of the
                                                // currency unit, so totalPrice sums micros here; a
                                                // flare price of 2.99 adds 2,990,000.
                                                double priceLong=skuDetails.getPriceAmountMicros();
                                                totalPrice+=priceLong;
                                                mPrice.setText(" "+flarePrice+"/- ");
                                            }else if(sku.equals("com.ralvalin.woohoo.photoplay")){
                                                salePrice=skuDetails.getPrice();
                                            }else {
                                                double priceLong=skuDetails.getPriceAmountMicros();
                                                Log.e("shoot","Price: "+priceLong);
                                                totalPrice+=priceLong;
                                            }

                                        }

                                        // The order matters here. showShopAllDialog divides
                                        // totalPrice by one million in place, so the bottom bar
                                        // text set next also shows whole units. For example,
                                        // 2,990,000 plus three times 1,990,000 micros becomes
                                        // 8.96.
                                        if(!isAllPurchased){
                                            showShopAllDialog();

                                            TotalPrice.setText( CurrencyCode +" "+ totalPrice + "/-" );

                                            TotalPrice.setBackgroundResource(R.drawable.red_line);
                                            // The bottom bar's buy button shows the bundle price
                                            // next to the struck-out single-pack total.
                                            btnBuy.setText("" + salePrice);
                                        }


                                    }else {
                                        Log.e("photo","SKU is NULL");
                                    }
                                }
                            });
                }
            }
            @Override
            public void onBillingServiceDisconnected() { }
        });

        // Tapping the flare price starts the flare purchase. The outcome arrives in the
        // PurchasesUpdatedListener built above, not here.
        mPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder()
                        .setSku("com.ralvalin.woohoo.photoplay.flare")
                        .setType(BillingClient.SkuType.INAPP);
                billingClient.launchBillingFlow(FlareActivity.this, builder.build());
            }
        });

        mRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                bundle.putString("flare_screen", "flare_screen");
                firebaseAnalytics.logEvent("restore_btn_click", bundle);

                // Checks the purchase history and sets the matching flag for every known SKU
                // found, so one restore can unlock several packs at once.
                billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP,
                        new PurchaseHistoryResponseListener() {
                            @Override
                            public void onPurchaseHistoryResponse(int responseCode, List<Purchase> purchasesList) {
                                // A non-OK response or a null list counts as a failed restore, the
                                // same as a history that holds none of the five SKUs.
                                if (responseCode == BillingClient.BillingResponse.OK
                                        && purchasesList != null) {

                                    boolean isPurchasedFound=false;
                                    for (Purchase purchase : purchasesList) {
                                        String sku=purchase.getSku();


                                        if(("com.ralvalin.woohoo.photoplay".equals(sku))){
                                            preferences.edit().putBoolean("IS_PURCHASED_ALL",true).commit();
                                            isPurchasedFound=true;
                                        } else if(("com.ralvalin.woohoo.photoplay.texture".equals(sku))){
                                            preferences.edit().putBoolean("IS_PURCHASED_TEXTURE",true).commit();
                                            isPurchasedFound=true;
                                        } else if(("com.ralvalin.woohoo.photoplay.light".equals(sku))){
                                            preferences.edit().putBoolean("IS_PURCHASED_LIGHT",true).commit();
                                            isPurchasedFound=true;
                                        } else if(("com.ralvalin.woohoo.photoplay.flare".equals(sku))){
                                            preferences.edit().putBoolean("IS_PURCHASED_FLARE",true).commit();
                                            isPurchasedFound=true;
                                        }else if(("com.ralvalin.woohoo.photoplay.bokeh".equals(sku))){
                                            preferences.edit().putBoolean("IS_PURCHASED_BOKEH",true).commit();
                                            isPurchasedFound=true;
                                        }

                                    }

                                    // The screen closes only if at least one known SKU was found;
                                    // otherwise the user stays here after the failure toast.
                                    if(isPurchasedFound){

                                        Bundle bundle = new Bundle();
                                        bundle.putString("flare_screen", "flare_screen");
                                        firebaseAnalytics.logEvent("restore_success", bundle);
                                        Toast.makeText(FlareActivity.this, "Restore Successful!", Toast.LENGTH_SHORT).show();
                                        finish();

                                    }else {
                                        Toast.makeText(FlareActivity.this, "Restore Failed", Toast.LENGTH_SHORT).show();
                                    }

                                }else {
                                    Toast.makeText(FlareActivity.this, "Restore Failed", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });

            }
        });

        // Closing logs an analytics event and finishes without touching billing or preferences.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("flare_screen", "flare_screen");
                firebaseAnalytics.logEvent("close_btn_click", bundle);
                finish();
            }
        });

        // Runs on every scroll event. While the scroll view's first child is not focused, the
        // buy-all bar is shown with a slide-up animation, unless the bundle is owned. When that
        // child has focus the bar is hidden. The animation is loaded and started again on each
        // event.
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {

                if(mScrollView!=null){

                    if (!mScrollView.getChildAt(0).isFocused()) {

                        if(!isAllPurchased) {
                            mRelativeBottom.setVisibility(View.VISIBLE);
                            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
                            mRelativeBottom.startAnimation(animation);
                        }

                    }else {
                        mRelativeBottom.setVisibility(View.GONE);
                    }

                }

            }
        });


        // The bottom bar's buy button starts the bundle purchase, and its result also goes to the
        // PurchasesUpdatedListener.
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("flare_screen", "flare_screen");
                firebaseAnalytics.logEvent("shop_all_btn_click", bundle);

                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder()
                        .setSku("com.ralvalin.woohoo.photoplay")
                        .setType(BillingClient.SkuType.INAPP);
                billingClient.launchBillingFlow(FlareActivity.this, builder.build());
            }

        });

    }


    /**
     * Shows the already_purchased layout in a dialog that the back key and outside taps cannot
     * dismiss; only its close button does. The transparent window background lets the layout draw
     * its own shape.
     */
    public void showPurchasedDialog(){

        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.already_purchased, null);
        dialogBuilder.setView(dialogView);

        final android.app.AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);


        Button btnClose = (Button) dialogView.findViewById(R.id.close);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });

        alertDialog.show();
    }


    /**
     * Filled in by the SKU query: CurrencyCode from the flare entry and salePrice from the bundle
     * entry. Both stay null until those entries are processed.
     */
    String CurrencyCode,salePrice;
    /**
     * Summed in micros by the SKU query, then converted in place to whole currency units by
     * showShopAllDialog.
     */
    private double totalPrice=0.00;

    /**
     * Builds the shop-all dialog, which offers the bundle at salePrice against the summed
     * single-pack total. Its buy button launches the bundle purchase directly, and its close image
     * cancels the dialog. It is called from the SKU callback once prices are known and the bundle
     * is not owned.
     */
    public void showShopAllDialog(){

        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.alert_shop_all, null);
        dialogBuilder.setView(dialogView);

        final android.app.AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);


        TextView txtTotalPrice=(TextView)dialogView.findViewById(R.id.totalPrice);
        Button btnBuy = (Button)dialogView.findViewById(R.id.btnBuy);
        ImageView imgClose=(ImageView)dialogView.findViewById(R.id.btnClose);

        // price amounts arrive in micros
        totalPrice=totalPrice/1000000;

        // After the conversion, a total of 8,960,000 micros in USD is shown as "USD 8.96/-".
        txtTotalPrice.setText( CurrencyCode +" "+ totalPrice + "/-" );

        txtTotalPrice.setBackgroundResource(R.drawable.red_line);
        btnBuy.setText("" + salePrice);

        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder()
                        .setSku("com.ralvalin.woohoo.photoplay")
                        .setType(BillingClient.SkuType.INAPP);
                billingClient.launchBillingFlow(FlareActivity.this, builder.build());
            }
        });

        imgClose.bringToFront();
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });

        // This replaces the earlier setCancelable(true), so back and outside taps no longer
        // dismiss the dialog; only the close image does.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }


}
