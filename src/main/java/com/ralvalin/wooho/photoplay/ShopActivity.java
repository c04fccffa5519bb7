package com.ralvalin.wooho.photoplay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The shop: one row per pack, each opening the pack's own screen, where buying, buying all and
 * restoring live.
 */
public class ShopActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);

        opens(R.id.shopBokeh, BokehActivity.class);
        opens(R.id.shopFlare, FlareActivity.class);
        opens(R.id.shopLeaks, LeaksActivity.class);
        opens(R.id.shopTexture, TextureActivity.class);
    }

    private void opens(int row, final Class<?> pack) {
        findViewById(row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ShopActivity.this, pack));
            }
        });
    }
}
