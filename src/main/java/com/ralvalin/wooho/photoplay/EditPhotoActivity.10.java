package com.ralvalin.wooho.photoplay;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.util.Pair;
import com.ralvalin.wooho.photoplay.adapter.BokehEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.FilterMEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.FreeEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.LenseEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.LightsEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.PolaroidEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.TextureEffectAdapter;
import com.ralvalin.wooho.photoplay.library.FilterEffectListener;
import com.ralvalin.wooho.photoplay.library.PolaroidFilter;
import java.io.InputStream;
import java.util.List;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

public class EditPhotoActivity extends AppCompatActivity implements FreeEffectAdapter.FreeEffectListener,
        BokehEffectAdapter.BokehEffectListener, LightsEffectAdapter.LightEffectListener,
        TextureEffectAdapter.TextureEffectListener, LenseEffectAdapter.LenseEffectListener,
        FilterEffectListener, PolaroidEffectAdapter.PolaroidEffectListener, FilterMEffectAdapter.FilterMEffectListener {

    /**
     * Looks are kept in the order they are added, and the list is never replaced here. After
     * preparePolaroid, index 0 is the NONE entry. The list must already exist when preparePolaroid
     * is called, because it is cleared, not created.
     */
    private List<PolaroidFilter> mPolaroidFilterList;

    /**
     * Size in pixels of the flat-colour bitmaps built in preparePolaroid. Both must be above zero
     * before preparePolaroid runs, or Bitmap.createBitmap throws IllegalArgumentException. The
     * bitmaps are filled with one colour, so the size does not change the blended result, only the
     * memory used. ARGB_8888 takes 4 bytes per pixel, so 1080 x 1080 costs about 4.7 MB per
     * bitmap.
     */
    int colorWidth;
    int colorHeight;

    /**
     * Builds the list of polaroid looks, each one a group of GPUImage filters
     * with its blend bitmaps and tone curves.
     */
    public void preparePolaroid() {
        // Clearing first makes repeated calls rebuild the list instead of appending a second copy
        // of every look. Each call builds new filters and bitmaps.
        mPolaroidFilterList.clear();
        // A plain GPUImageFilter draws its input unchanged, so this entry shows the photo without
        // any look applied.
        mPolaroidFilterList.add(new PolaroidFilter(new Pair<>(new GPUImageFilter(), "NONE"),
                true, false));

        // Each look is built inside its own brace block, so the local names can be reused by the
        // next look. Only the entry added to the list outlives the block.
        Pair<GPUImageFilter, String> PL001 = null;
        {
            // Every look below starts with the same two steps: sharpness -0.5, which softens
            // because it is negative, then a small Gaussian blur of 0.05. All the blends and
            // curves after them work on that softened image.
            GPUImageSharpenFilter pl001_1 = new GPUImageSharpenFilter();
            pl001_1.setSharpness(-0.5f);
            GPUImageGaussianBlurFilter pl001_2 = new GPUImageGaussianBlurFilter();
            pl001_2.setBlurSize(0.05f);
            GPUImageOverlayBlendFilter pl001_3 = new GPUImageOverlayBlendFilter();
            Bitmap bitmap_pl001_3 = getBitmapFromAsset(this, "polaroid/pl001_1_overlay.jpg");
            pl001_3.setBitmap(bitmap_pl001_3);
            GPUImageScreenBlendFilter pl001_4 = new GPUImageScreenBlendFilter();
            Bitmap bitmap_pl001_4 = getBitmapFromAsset(this, "polaroid/pl001_2_screen.jpg");
            pl001_4.setBitmap(bitmap_pl001_4);
            GPUImageOverlayBlendFilter pl001_5 = new GPUImageOverlayBlendFilter();
            Bitmap bitmap_pl001_5 = getBitmapFromAsset(this, "polaroid/pl001_3_soft.jpg");
            pl001_5.setBitmap(bitmap_pl001_5);
            GPUImageScreenBlendFilter pl001_6 = new GPUImageScreenBlendFilter();
            Bitmap bitmap_pl001_6 = getBitmapFromAsset(this, "polaroid/pl001_4_screen.jpg");
            pl001_6.setBitmap(bitmap_pl001_6);
            // The curve is read from the raw resource here, when the look is built, not when the
            // group renders.
            GPUImageToneCurveFilter plc001 = new GPUImageToneCurveFilter();
            InputStream ips = getResources().openRawResource(R.raw.plc001);
            plc001.setFromCurveFileInputStream(ips);
            // A GPUImageFilterGroup runs its filters in the order they are added, each one feeding
            // the next, not in the order they were built. Here plc001 is built last but runs
            // fifth, between the two screen blends and pl001_5. Blends and curves do not commute,
            // so reordering these calls changes the look.
            GPUImageFilterGroup group = new GPUImageFilterGroup();
            group.addFilter(pl001_1);
            group.addFilter(pl001_2);
            group.addFilter(pl001_3);
            group.addFilter(pl001_4);
            group.addFilter(plc001);
            group.addFilter(pl001_5);
            group.addFilter(pl001_6);
            PL001 = new Pair<>(group, "PL001");
            mPolaroidFilterList.add(new PolaroidFilter(PL001,
                    true, false));
        }

        Pair<GPUImageFilter, String> PL003 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);
            GPUImageGaussianBlurFilter gaussianFilter = new GPUImageGaussianBlurFilter();
            gaussianFilter.setBlurSize(0.05f);
            GPUImageOverlayBlendFilter overlayFilter_1 = new GPUImageOverlayBlendFilter();
            Bitmap bitmap_1 = getBitmapFromAsset(this, "polaroid/pl003_1_overlay.jpg");
            overlayFilter_1.setBitmap(bitmap_1);
            GPUImageScreenBlendFilter screenFilter_2 = new GPUImageScreenBlendFilter();
            Bitmap bitmap_2 = getBitmapFromAsset(this, "polaroid/pl003_2_screen.jpg");
            screenFilter_2.setBitmap(bitmap_2);
            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream ips = getResources().openRawResource(R.raw.plc003);
            toneCurveFilter.setFromCurveFileInputStream(ips);
            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(gaussianFilter);
            // In this look the curve runs right after the soften steps and before the blends,
            // unlike PL001 where it sits between them.
            filterGroup.addFilter(toneCurveFilter);
            filterGroup.addFilter(overlayFilter_1);
            filterGroup.addFilter(screenFilter_2);

            PL003 = new Pair<>(filterGroup, "PL003");
            mPolaroidFilterList.add(new PolaroidFilter(PL003,
                    true, false));
        }

        Pair<GPUImageFilter, String>  PL004B = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);
            GPUImageGaussianBlurFilter gaussianFilter = new GPUImageGaussianBlurFilter();
            gaussianFilter.setBlurSize(0.05f);
            GPUImageOverlayBlendFilter overlayFilter_1 = new GPUImageOverlayBlendFilter();
            Bitmap bitmap_1 = getBitmapFromAsset(this, "polaroid/pl004b_1_overlay.jpg");
            overlayFilter_1.setBitmap(bitmap_1);
            GPUImageScreenBlendFilter screenFilter_2 = new GPUImageScreenBlendFilter();
            Bitmap bitmap_2 = getBitmapFromAsset(this, "polaroid/pl004b_2_screen.jpg");
            screenFilter_2.setBitmap(bitmap_2);
            GPUImageScreenBlendFilter screenFilter_3 = new GPUImageScreenBlendFilter();
            Bitmap bitmap_3 = getBitmapFromAsset(this, "polaroid/pl004b_3_screen.jpg");
            screenFilter_3.setBitmap(bitmap_3);
            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream ips = getResources().openRawResource(R.raw.pl004bc);
            toneCurveFilter.setFromCurveFileInputStream(ips);
            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(gaussianFilter);
            filterGroup.addFilter(toneCurveFilter);
            filterGroup.addFilter(overlayFilter_1);
            filterGroup.addFilter(screenFilter_2);
            filterGroup.addFilter(screenFilter_3);

            PL004B = new Pair<>(filterGroup, "PL004B");
            mPolaroidFilterList.add(new PolaroidFilter(PL004B,
                    true, false));
        }

        Pair<GPUImageFilter, String>  PL013 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);
            GPUImageGaussianBlurFilter gaussianFilter = new GPUImageGaussianBlurFilter();
            gaussianFilter.setBlurSize(0.05f);
            GPUImageSoftLightBlendFilter softlightFilter = new GPUImageSoftLightBlendFilter();
            Bitmap softLightBitmap = getBitmapFromAsset(this, "polaroid/pl13_1_soft.jpg");
            softlightFilter.setBitmap(softLightBitmap);
            GPUImageScreenBlendFilter screenFilter = new GPUImageScreenBlendFilter();
            Bitmap screenBitmap = getBitmapFromAsset(this, "polaroid/pl13_2_screen.jpg");
            screenFilter.setBitmap(screenBitmap);
            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream ips = getResources().openRawResource(R.raw.pl13c);
            toneCurveFilter.setFromCurveFileInputStream(ips);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(gaussianFilter);
            filterGroup.addFilter(softlightFilter);
            filterGroup.addFilter(screenFilter);
            filterGroup.addFilter(toneCurveFilter);

            PL013 = new Pair<>(filterGroup, "PL013");
            mPolaroidFilterList.add(new PolaroidFilter(PL013,
                    true, false));
        }

        Pair<GPUImageFilter, String> PL016 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);
            GPUImageGaussianBlurFilter gaussianFilter = new GPUImageGaussianBlurFilter();
            gaussianFilter.setBlurSize(0.05f);
            GPUImageMultiplyBlendFilter multilyFilter = new GPUImageMultiplyBlendFilter();
            // Multiply against a single opaque colour scales each channel by colour/255, so it can
            // only darken. With #cef0fe (0xFFCEF0FE) the factors are about 0.81, 0.94 and 1.0. A
            // pixel (200,200,200) becomes about (162,188,199).
            Bitmap multiplyColor = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
            multiplyColor.eraseColor(Color.parseColor("#cef0fe"));
            multilyFilter.setBitmap(multiplyColor);
            GPUImageOverlayBlendFilter overlayFilter = new GPUImageOverlayBlendFilter();
            Bitmap overlayBitmap = getBitmapFromAsset(this, "polaroid/pl016_1_overlay.jpg");
            overlayFilter.setBitmap(overlayBitmap);
            GPUImageSoftLightBlendFilter softLightFilter = new GPUImageSoftLightBlendFilter();
            Bitmap softlightBitmap = getBitmapFromAsset(this, "polaroid/pl016_2_soft.jpg");
            softLightFilter.setBitmap(softlightBitmap);
            GPUImageSoftLightBlendFilter softlightFilter_3 = new GPUImageSoftLightBlendFilter();
            Bitmap softlightBitmap_3 = getBitmapFromAsset(this, "polaroid/pl016_3_soft.jpg");
            softlightFilter_3.setBitmap(softlightBitmap_3);
            GPUImageToneCurveFilter toneFilter = new GPUImageToneCurveFilter();
            InputStream ips = getResources().openRawResource(R.raw.pl016c);
            toneFilter.setFromCurveFileInputStream(ips);
            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(gaussianFilter);
            filterGroup.addFilter(multilyFilter);
            // The curve here runs after the colour multiply, so it reshapes the already tinted
            // image.
            filterGroup.addFilter(toneFilter);
            filterGroup.addFilter(overlayFilter);
            filterGroup.addFilter(softLightFilter);
            filterGroup.addFilter(softlightFilter_3);

            PL016 = new Pair<>(filterGroup, "PL016");
            mPolaroidFilterList.add(new PolaroidFilter(PL016,
                    true, false));
        }

        Pair<GPUImageFilter, String>  PL020 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);
            GPUImageGaussianBlurFilter gaussianFilter = new GPUImageGaussianBlurFilter();
            gaussianFilter.setBlurSize(0.05f);
            GPUImageSoftLightBlendFilter softBlendFilter_1 = new GPUImageSoftLightBlendFilter();
            Bitmap bitmap_1 = getBitmapFromAsset(this, "polaroid/pl020_1_soft.jpg");
            softBlendFilter_1.setBitmap(bitmap_1);
            GPUImageSoftLightBlendFilter softBlendFilter_2 = new GPUImageSoftLightBlendFilter();
            Bitmap bitmap_2 = getBitmapFromAsset(this, "polaroid/pl020_2_soft.jpg");
            softBlendFilter_2.setBitmap(bitmap_2);
            GPUImageMultiplyBlendFilter multiplyBlendFilter = new GPUImageMultiplyBlendFilter();
            Bitmap bitmap_3 = getBitmapFromAsset(this, "polaroid/pl020_3_multiply.png");
            multiplyBlendFilter.setBitmap(bitmap_3);
            GPUImageSoftLightBlendFilter softBlendFilter_4 = new GPUImageSoftLightBlendFilter();
            Bitmap bitmap_4 = getBitmapFromAsset(this, "polaroid/pl020_4_soft.png");
            softBlendFilter_4.setBitmap(bitmap_4);
            GPUImageToneCurveFilter toneFilter = new GPUImageToneCurveFilter();
            InputStream ips = getResources().openRawResource(R.raw.pl020c);
            toneFilter.setFromCurveFileInputStream(ips);
            GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter();
            // With saturation last, each pixel moves halfway toward its grey value. Grey uses
            // weights 0.2125, 0.7154 and 0.0721. A pixel (200,100,100) has grey about 121, so it
            // becomes about (161,111,111). This also mutes colours that the blend bitmaps brought
            // in.
            saturationFilter.setSaturation(0.5f);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(gaussianFilter);
            filterGroup.addFilter(softBlendFilter_1);
            filterGroup.addFilter(softBlendFilter_2);
            // The curve runs after both soft-light blends and before the multiply, so the multiply
            // bitmap darkens the curved result rather than being curved itself.
            filterGroup.addFilter(toneFilter);
            filterGroup.addFilter(multiplyBlendFilter);
            filterGroup.addFilter(softBlendFilter_4);
            filterGroup.addFilter(saturationFilter);

            PL020 = new Pair<>(filterGroup, "PL020");
            mPolaroidFilterList.add(new PolaroidFilter(PL020,
                    true, false));
        }

        Pair<GPUImageFilter, String> PL022 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);
            GPUImageGaussianBlurFilter gaussianFilter = new GPUImageGaussianBlurFilter();
            gaussianFilter.setBlurSize(0.05f);
            GPUImageSoftLightBlendFilter blendFilter_1 = new GPUImageSoftLightBlendFilter();
            Bitmap bmp_1 = getBitmapFromAsset(this, "polaroid/pl022_1_soft.png");
            blendFilter_1.setBitmap(bmp_1);
            GPUImageSoftLightBlendFilter blendFilter_2 = new GPUImageSoftLightBlendFilter();
            Bitmap bmp_2 = getBitmapFromAsset(this, "polaroid/pl022_2_soft.jpg");
            blendFilter_2.setBitmap(bmp_2);
            GPUImageOverlayBlendFilter blendFilter_3 = new GPUImageOverlayBlendFilter();
            Bitmap bmp_3 = getBitmapFromAsset(this, "polaroid/pl022_3_overlay.png");
            blendFilter_3.setBitmap(bmp_3);
            GPUImageToneCurveFilter toneFilter_1 = new GPUImageToneCurveFilter();
            InputStream inputStream_1 = getResources().openRawResource(R.raw.pl022c_1);
            toneFilter_1.setFromCurveFileInputStream(inputStream_1);
            GPUImageToneCurveFilter toneFilter_2 = new GPUImageToneCurveFilter();
            InputStream inputStream_2 = getResources().openRawResource(R.raw.pl022c_2);
            toneFilter_2.setFromCurveFileInputStream(inputStream_2);
            GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter();
            saturationFilter.setSaturation(0.5f);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(gaussianFilter);
            // Two curves in a row compose: toneFilter_2 maps the output of toneFilter_1. Swapping
            // them changes the result unless the two curves happen to commute.
            filterGroup.addFilter(toneFilter_1);
            filterGroup.addFilter(toneFilter_2);
            filterGroup.addFilter(blendFilter_1);
            filterGroup.addFilter(blendFilter_2);
            filterGroup.addFilter(blendFilter_3);
            filterGroup.addFilter(saturationFilter);

            PL022 = new Pair<>(filterGroup, "PL022");
            mPolaroidFilterList.add(new PolaroidFilter(PL022,
                    true, false));
        }

        Pair<GPUImageFilter, String> PL025 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);
            GPUImageGaussianBlurFilter gaussianFilter = new GPUImageGaussianBlurFilter();
            gaussianFilter.setBlurSize(0.05f);
            GPUImageScreenBlendFilter blendFilter_1 = new GPUImageScreenBlendFilter();
            // Screen gives 1 - (1 - a)(1 - b), so it can only brighten. With #0494c1, black
            // becomes (4,148,193). A green channel of 100 becomes about 190, while red barely
            // moves.
            Bitmap bmp_1 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
            bmp_1.eraseColor(Color.parseColor("#0494c1"));
            blendFilter_1.setBitmap(bmp_1);
            GPUImageScreenBlendFilter blendFilter_2 = new GPUImageScreenBlendFilter();
            Bitmap bmp_2 = getBitmapFromAsset(this, "polaroid/pl025_1_screen.jpg");
            blendFilter_2.setBitmap(bmp_2);
            GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter();
            // Saturation 0 turns the image grey at this point, removing the blue cast added by
            // blendFilter_1 and the tint of the curve. After this, the only colour in the result
            // comes from the overlay bitmap in blendFilter_3.
            saturationFilter.setSaturation(0.0f);
            GPUImageOverlayBlendFilter blendFilter_3 = new GPUImageOverlayBlendFilter();
            Bitmap bmp_3 = getBitmapFromAsset(this, "polaroid/pl025_2_overlay.jpg");
            blendFilter_3.setBitmap(bmp_3);
            GPUImageToneCurveFilter toneFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.pl025c);
            toneFilter.setFromCurveFileInputStream(inputStream);
            GPUImageContrastFilter contrastFilter = new GPUImageContrastFilter();
            // Contrast maps each channel as (c - 0.5) * 1.5 + 0.5, so 0.7 becomes 0.8 and 0.3
            // becomes 0.2. Values leave the 0..1 range from 0.83 up, for example 0.9 gives 1.1,
            // and are clipped to white. As the last filter, this acts on everything above it.
            contrastFilter.setContrast(1.5f);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(gaussianFilter);
            filterGroup.addFilter(blendFilter_1);
            filterGroup.addFilter(blendFilter_2);
            // The curve sits between the two screens and the grey-out, so its colour shaping is
            // lost when the saturation step removes colour. Only its effect on brightness carries
            // through.
            filterGroup.addFilter(toneFilter);
            filterGroup.addFilter(saturationFilter);
            filterGroup.addFilter(blendFilter_3);
            filterGroup.addFilter(contrastFilter);

            PL025 = new Pair<>(filterGroup, "PL025");
            mPolaroidFilterList.add(new PolaroidFilter(PL025,
                    true, false));
        }

        Pair<GPUImageFilter, String> PL002 = null;
        {
            GPUImageSharpenFilter sharpProcessFilter = new GPUImageSharpenFilter();
            sharpProcessFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter gaussianBlurFilter = new GPUImageGaussianBlurFilter();
            gaussianBlurFilter.setBlurSize(0.05f);

            GPUImageMultiplyBlendFilter multiplyFilter = new GPUImageMultiplyBlendFilter();
            Bitmap multiplyBitmap = getBitmapFromAsset(this, "polaroid/pl002_1_multiply.jpg");
            multiplyFilter.setBitmap(multiplyBitmap);
            
            GPUImageScreenBlendFilter screenBlendFilter = new GPUImageScreenBlendFilter();
            Bitmap screenBitmap = getBitmapFromAsset(this, "polaroid/pl002_2_screen.jpg");
            screenBlendFilter.setBitmap(screenBitmap);

            GPUImageToneCurveFilter curveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream;
            inputStream = getResources().openRawResource(R.raw.plc002);

            curveFilter.setFromCurveFileInputStream(
                    inputStream);

            //Add filters to group
            GPUImageFilterGroup group = new GPUImageFilterGroup();
            group.addFilter(sharpProcessFilter);
            group.addFilter(gaussianBlurFilter);
            group.addFilter(curveFilter);
            group.addFilter(multiplyFilter);
            group.addFilter(screenBlendFilter);

            PL002 = new Pair<>(group, "PL002");
            // From here on every look passes true as the last argument. NONE and all the looks
            // above pass false. Moving an entry between the two runs changes that flag unless it
            // is edited too.
            mPolaroidFilterList.add(new PolaroidFilter(PL002,
                    true, true));
        }

        Pair<GPUImageFilter, String> PL004 = null;
        {

            GPUImageSharpenFilter sharpProcessFilter = new GPUImageSharpenFilter();
            sharpProcessFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter gaussianBlurFilter = new GPUImageGaussianBlurFilter();
            gaussianBlurFilter.setBlurSize(0.05f);

            GPUImageScreenBlendFilter blendFilter = new GPUImageScreenBlendFilter();
            // The multiplyBitmap names in this look hold screen, overlay and soft-light inputs.
            // The filter each one is given decides the blend, not the name.
            Bitmap multiplyBitmap = getBitmapFromAsset(this, "polaroid/pl004_1_screen.jpg");
            blendFilter.setBitmap(multiplyBitmap);

            GPUImageScreenBlendFilter blendFilter_2 = new GPUImageScreenBlendFilter();
            Bitmap multiplyBitmap_2 = getBitmapFromAsset(this, "polaroid/pl004_2_screen.jpg");
            blendFilter_2.setBitmap(multiplyBitmap_2);

            GPUImageOverlayBlendFilter blendFilter_3 = new GPUImageOverlayBlendFilter();
            Bitmap multiplyBitmap_3 = getBitmapFromAsset(this, "polaroid/pl004_3_overlay.jpg");
            blendFilter_3.setBitmap(multiplyBitmap_3);

            GPUImageSoftLightBlendFilter blendFilter_4 = new GPUImageSoftLightBlendFilter();
            Bitmap multiplyBitmap_4 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
            multiplyBitmap_4.eraseColor(Color.parseColor("#b39e92"));
            blendFilter_4.setBitmap(multiplyBitmap_4);

            GPUImageToneCurveFilter curveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream;
            inputStream = getResources().openRawResource(R.raw.plc004);

            curveFilter.setFromCurveFileInputStream(
                    inputStream);

            //Add filters to group
            GPUImageFilterGroup group = new GPUImageFilterGroup();
            group.addFilter(sharpProcessFilter);
            group.addFilter(gaussianBlurFilter);
            group.addFilter(blendFilter);
            group.addFilter(blendFilter_2);
            group.addFilter(blendFilter_3);
            group.addFilter(blendFilter_4);
            // In this look the curve is the last step and acts on all four blends.
            group.addFilter(curveFilter);

            PL004 = new Pair<>(group, "PL004");
            mPolaroidFilterList.add(new PolaroidFilter(PL004,
                    true, true));
        }

        Pair<GPUImageFilter, String> PL004A = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageOverlayBlendFilter overlayFilter_1 = new GPUImageOverlayBlendFilter();
            Bitmap bitmap_1 = getBitmapFromAsset(this, "polaroid/pl4a_1_overlay.jpg");
            overlayFilter_1.setBitmap(bitmap_1);

            GPUImageScreenBlendFilter screenFilter_2 = new GPUImageScreenBlendFilter();
            Bitmap bitmap_2 = getBitmapFromAsset(this, "polaroid/pl4a_2_screen.jpg");
            screenFilter_2.setBitmap(bitmap_2);

            GPUImageOverlayBlendFilter overlayFilter_3 = new GPUImageOverlayBlendFilter();
            Bitmap bitmap_3 = getBitmapFromAsset(this, "polaroid/pl4a_3_overlay.jpg");
            overlayFilter_3.setBitmap(bitmap_3);

            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.pl4ac);

            toneCurveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            filterGroup.addFilter(overlayFilter_1);
            filterGroup.addFilter(screenFilter_2);
            filterGroup.addFilter(toneCurveFilter);
            filterGroup.addFilter(overlayFilter_3);

            PL004A = new Pair<>(filterGroup, "PL004A");
            mPolaroidFilterList.add(new PolaroidFilter(PL004A,
                    true, true));
        }

        Pair<GPUImageFilter, String> PL005A = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageScreenBlendFilter blendFilter_1 = new GPUImageScreenBlendFilter();
            Bitmap bmp_1 = getBitmapFromAsset(this, "polaroid/pol5_1_screen.jpg");
            blendFilter_1.setBitmap(bmp_1);

            GPUImageSoftLightBlendFilter blendFilter_2 = new GPUImageSoftLightBlendFilter();
            Bitmap bmp_2 = getBitmapFromAsset(this, "polaroid/pol5_2_soft.jpg");
            blendFilter_2.setBitmap(bmp_2);

            GPUImageOverlayBlendFilter blendFilter_3 = new GPUImageOverlayBlendFilter();
            Bitmap bmp_3 = getBitmapFromAsset(this, "polaroid/pol5_3_overlay.jpg");
            blendFilter_3.setBitmap(bmp_3);

            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.pol5c);

            toneCurveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            filterGroup.addFilter(blendFilter_1);
            filterGroup.addFilter(toneCurveFilter);
            filterGroup.addFilter(blendFilter_2);
            filterGroup.addFilter(blendFilter_3);

            PL005A = new Pair<>(filterGroup, "PL005A");
            mPolaroidFilterList.add(new PolaroidFilter(PL005A,
                    true, true));
        }

        Pair<GPUImageFilter, String> PL007 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageScreenBlendFilter blendFilter_1 = new GPUImageScreenBlendFilter();
            // Unlike the other looks, these four assets are read from the asset root, not from
            // polaroid/, so they must stay there.
            Bitmap bmp_1 = getBitmapFromAsset(this, "pl01_screen.jpg");
            blendFilter_1.setBitmap(bmp_1);

            GPUImageOverlayBlendFilter blendFilter_2 = new GPUImageOverlayBlendFilter();
            Bitmap bmp_2 = getBitmapFromAsset(this, "pl02_overlay.jpg");
            blendFilter_2.setBitmap(bmp_2);

            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.plc07);

            toneCurveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageOverlayBlendFilter blendFilter_3 = new GPUImageOverlayBlendFilter();
            Bitmap bmp_3 = getBitmapFromAsset(this, "pl03_overlay.jpg");
            blendFilter_3.setBitmap(bmp_3);

            GPUImageScreenBlendFilter blendFilter_4 = new GPUImageScreenBlendFilter();
            Bitmap bmp_4 = getBitmapFromAsset(this, "pl04_screen.jpg");
            blendFilter_4.setBitmap(bmp_4);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            filterGroup.addFilter(blendFilter_1);
            filterGroup.addFilter(blendFilter_2);
            filterGroup.addFilter(toneCurveFilter);
            filterGroup.addFilter(blendFilter_3);
            filterGroup.addFilter(blendFilter_4);

            PL007 = new Pair<>(filterGroup, "PL007");
            mPolaroidFilterList.add(new PolaroidFilter(PL007,
                    true, true));
        }

        Pair<GPUImageFilter, String> PL007A = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageOverlayBlendFilter blendFilter_1 = new GPUImageOverlayBlendFilter();
            // The first two blends use flat colours, overlay #8f8468 then soft light #82aad8. Both
            // run before the curve, so the curve sees their tint.
            Bitmap bmp_1 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
            bmp_1.eraseColor(Color.parseColor("#8f8468"));
            blendFilter_1.setBitmap(bmp_1);

            GPUImageSoftLightBlendFilter blendFilter_2 = new GPUImageSoftLightBlendFilter();
            Bitmap bmp_2 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
            bmp_2.eraseColor(Color.parseColor("#82aad8"));
            blendFilter_2.setBitmap(bmp_2);

            GPUImageOverlayBlendFilter blendFilter_3 = new GPUImageOverlayBlendFilter();
            Bitmap bmp_3 = getBitmapFromAsset(this, "polaroid/pl007a_1_overlay.jpg");
            blendFilter_3.setBitmap(bmp_3);

            GPUImageScreenBlendFilter blendFilter_4 = new GPUImageScreenBlendFilter();
            Bitmap bmp_4 = getBitmapFromAsset(this, "polaroid/pl007a_2_screen.jpg");
            blendFilter_4.setBitmap(bmp_4);

            GPUImageMultiplyBlendFilter blendFilter_5 = new GPUImageMultiplyBlendFilter();
            // The file name says overlay, but this bitmap goes through a multiply blend, which can
            // only darken.
            Bitmap bmp_5 = getBitmapFromAsset(this, "polaroid/pl007a_3_overlay.png");
            blendFilter_5.setBitmap(bmp_5);

            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.plc07a);

            toneCurveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            filterGroup.addFilter(blendFilter_1);
            filterGroup.addFilter(blendFilter_2);
            filterGroup.addFilter(toneCurveFilter);
            filterGroup.addFilter(blendFilter_3);
            filterGroup.addFilter(blendFilter_4);
            filterGroup.addFilter(blendFilter_5);

            PL007A = new Pair<>(filterGroup, "PL007A");
            mPolaroidFilterList.add(new PolaroidFilter(PL007A,
                    true, true));
        }

        Pair<GPUImageFilter, String> PLA008 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageMultiplyBlendFilter blendFilter_1 = new GPUImageMultiplyBlendFilter();
            // Multiply with #e0fdff scales red by about 0.88 and leaves green and blue almost
            // unchanged. (200,200,200) becomes about (176,198,200).
            Bitmap bmp_1 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
            bmp_1.eraseColor(Color.parseColor("#e0fdff"));
            blendFilter_1.setBitmap(bmp_1);

            GPUImageScreenBlendFilter blendFilter_2 = new GPUImageScreenBlendFilter();
            Bitmap bmp_2 = getBitmapFromAsset(this, "polaroid/pla008_1_screen.jpg");
            blendFilter_2.setBitmap(bmp_2);

            GPUImageOverlayBlendFilter blendFilter_3 = new GPUImageOverlayBlendFilter();
            Bitmap bmp_3 = getBitmapFromAsset(this, "polaroid/pla008_2_overlay.jpg");
            blendFilter_3.setBitmap(bmp_3);

            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.plc008);

            toneCurveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageMultiplyBlendFilter blendFilter_4 = new GPUImageMultiplyBlendFilter();
            Bitmap bmp_4 = getBitmapFromAsset(this, "polaroid/pla008_3_multiply.png");
            blendFilter_4.setBitmap(bmp_4);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            // Here the curve runs before the colour multiply, the reverse of PL016, so it sees the
            // softened photo without the tint.
            filterGroup.addFilter(toneCurveFilter);
            filterGroup.addFilter(blendFilter_1);
            filterGroup.addFilter(blendFilter_2);
            filterGroup.addFilter(blendFilter_3);
            filterGroup.addFilter(blendFilter_4);

            PLA008 = new Pair<>(filterGroup, "PLA008");
            mPolaroidFilterList.add(new PolaroidFilter(PLA008,
                    true, true));
        }

        Pair<GPUImageFilter, String> PLA008B = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageMultiplyBlendFilter blendFilter_1 = new GPUImageMultiplyBlendFilter();
            Bitmap bmp_1 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
            bmp_1.eraseColor(Color.parseColor("#e0fdff"));
            blendFilter_1.setBitmap(bmp_1);

            GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter();
            saturationFilter.setSaturation(0.5f);

            GPUImageOverlayBlendFilter blendFilter_2 = new GPUImageOverlayBlendFilter();
            Bitmap bmp_2 = getBitmapFromAsset(this, "polaroid/pl008b_1_overlay.jpg");
            blendFilter_2.setBitmap(bmp_2);

            GPUImageScreenBlendFilter blendFilter_3 = new GPUImageScreenBlendFilter();
            Bitmap bmp_3 = getBitmapFromAsset(this, "polaroid/pl008b_2_screen.jpg");
            blendFilter_3.setBitmap(bmp_3);

            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.pl008bc);

            toneCurveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageMultiplyBlendFilter blendFilter_4 = new GPUImageMultiplyBlendFilter();
            Bitmap bmp_4 = getBitmapFromAsset(this, "polaroid/pl008b_3_multiply.png");
            blendFilter_4.setBitmap(bmp_4);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            filterGroup.addFilter(toneCurveFilter);
            filterGroup.addFilter(blendFilter_1);
            // Saturation 0.5 follows the multiply, so the cyan cast it adds is halved along with
            // the photo's own colour. The later blend bitmaps keep their full colour.
            filterGroup.addFilter(saturationFilter);
            filterGroup.addFilter(blendFilter_2);
            filterGroup.addFilter(blendFilter_3);
            filterGroup.addFilter(blendFilter_4);

            PLA008B = new Pair<>(filterGroup, "PLA008B");
            mPolaroidFilterList.add(new PolaroidFilter(PLA008B,
                    true, true));
        }

        Pair<GPUImageFilter, String>  PL009 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageScreenBlendFilter screenFilter_1 = new GPUImageScreenBlendFilter();
            Bitmap bitmap_1 = getBitmapFromAsset(this, "polaroid/pl9_1_screen.jpg");
            screenFilter_1.setBitmap(bitmap_1);

            GPUImageOverlayBlendFilter overlayFilter_2 = new GPUImageOverlayBlendFilter();
            Bitmap bitmap_2 = getBitmapFromAsset(this, "polaroid/pl9_2_overlay.png");
            overlayFilter_2.setBitmap(bitmap_2);

            GPUImageOverlayBlendFilter overlayFilter_3 = new GPUImageOverlayBlendFilter();
            Bitmap bitmap_3 = getBitmapFromAsset(this, "polaroid/pl9_3_overlay.jpg");
            overlayFilter_3.setBitmap(bitmap_3);

            GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter();
            // Saturation 0.6 runs after the screen and both overlays and before the curve and the
            // multiply. Colour from pl9_4_multiply is therefore not reduced.
            saturationFilter.setSaturation(0.6f);

            GPUImageToneCurveFilter curveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.pl9n);
            curveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageMultiplyBlendFilter multiplyFilter = new GPUImageMultiplyBlendFilter();
            Bitmap multiplyBitmap = getBitmapFromAsset(this, "polaroid/pl9_4_multiply.jpg");
            multiplyFilter.setBitmap(multiplyBitmap);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            filterGroup.addFilter(screenFilter_1);
            filterGroup.addFilter(overlayFilter_2);
            filterGroup.addFilter(overlayFilter_3);
            filterGroup.addFilter(saturationFilter);
            filterGroup.addFilter(curveFilter);
            filterGroup.addFilter(multiplyFilter);

            PL009 = new Pair<>(filterGroup, "PL009");
            mPolaroidFilterList.add(new PolaroidFilter(PL009,
                    true, true));
        }

        Pair<GPUImageFilter, String> PL010 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageOverlayBlendFilter overlayFilter_1 = new GPUImageOverlayBlendFilter();
            Bitmap bitmap_1 = getBitmapFromAsset(this, "polaroid/pl010_1_overlay.jpg");
            overlayFilter_1.setBitmap(bitmap_1);

            GPUImageScreenBlendFilter screenFilter_2 = new GPUImageScreenBlendFilter();
            Bitmap bitmap_2 = getBitmapFromAsset(this, "polaroid/pl010_2_screen.jpg");
            screenFilter_2.setBitmap(bitmap_2);

            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.pl010c);
            toneCurveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            filterGroup.addFilter(toneCurveFilter);
            filterGroup.addFilter(overlayFilter_1);
            filterGroup.addFilter(screenFilter_2);

            PL010 = new Pair<>(filterGroup, "PL010");
            mPolaroidFilterList.add(new PolaroidFilter(PL010,
                    true, true));
        }

        Pair<GPUImageFilter, String>  PL012 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageScreenBlendFilter screenFilter_1 = new GPUImageScreenBlendFilter();
            Bitmap bitmap_1 = getBitmapFromAsset(this, "polaroid/pl012_1_screen.jpg");
            screenFilter_1.setBitmap(bitmap_1);

            GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter();
            saturationFilter.setSaturation(0.5f);

            GPUImageScreenBlendFilter screenFilter_2 = new GPUImageScreenBlendFilter();
            Bitmap bitmap_2 = getBitmapFromAsset(this, "polaroid/pl012_2_screen.jpg");
            screenFilter_2.setBitmap(bitmap_2);

            GPUImageScreenBlendFilter screenFilter_3 = new GPUImageScreenBlendFilter();
            Bitmap bitmap_3 = getBitmapFromAsset(this, "polaroid/pl012_3_screen.jpg");
            screenFilter_3.setBitmap(bitmap_3);

            GPUImageSoftLightBlendFilter softLightFilter = new GPUImageSoftLightBlendFilter();
            Bitmap softLightBitmap = getBitmapFromAsset(this, "polaroid/pl012_3_soft.jpg");
            softLightFilter.setBitmap(softLightBitmap);

            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.pl012c);
            toneCurveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            filterGroup.addFilter(screenFilter_1);
            filterGroup.addFilter(toneCurveFilter);
            // Saturation 0.5 sits after the first screen and the curve, so only those are muted.
            // The later screens and the soft light add colour at full strength.
            filterGroup.addFilter(saturationFilter);
            filterGroup.addFilter(screenFilter_2);
            filterGroup.addFilter(softLightFilter);
            filterGroup.addFilter(screenFilter_3);

            PL012 = new Pair<>(filterGroup, "PL012");
            mPolaroidFilterList.add(new PolaroidFilter(PL012,
                    true, true));
        }

        Pair<GPUImageFilter, String> PL014 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageSoftLightBlendFilter softLightFilter_1 = new GPUImageSoftLightBlendFilter();
            Bitmap softlightBitmap_1 = getBitmapFromAsset(this, "polaroid/pl014_1_soft.jpg");
            softLightFilter_1.setBitmap(softlightBitmap_1);

            GPUImageSoftLightBlendFilter softLightFilter_2 = new GPUImageSoftLightBlendFilter();
            Bitmap softlightBitmap_2 = getBitmapFromAsset(this, "polaroid/pl014_2_soft.jpg");
            softLightFilter_2.setBitmap(softlightBitmap_2);

            GPUImageSoftLightBlendFilter softLightFilter_3 = new GPUImageSoftLightBlendFilter();
            Bitmap softlightBitmap_3 = getBitmapFromAsset(this, "polaroid/pl014_3_soft.jpg");
            softLightFilter_3.setBitmap(softlightBitmap_3);

            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.pl014c);
            toneCurveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            filterGroup.addFilter(softLightFilter_1);
            filterGroup.addFilter(softLightFilter_2);
            filterGroup.addFilter(softLightFilter_3);
            filterGroup.addFilter(toneCurveFilter);

            PL014 = new Pair<>(filterGroup, "PL014");
            mPolaroidFilterList.add(new PolaroidFilter(PL014,
                    true, true));
        }

        Pair<GPUImageFilter, String> PL015 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageMultiplyBlendFilter multiplyFilter = new GPUImageMultiplyBlendFilter();
            // Multiply with #fffaa3 leaves red as is, scales green by about 0.98 and blue by about
            // 0.64. (200,200,200) becomes about (200,196,128).
            Bitmap multiplyBitmap = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
            multiplyBitmap.eraseColor(Color.parseColor("#fffaa3"));
            multiplyFilter.setBitmap(multiplyBitmap);

            GPUImageOverlayBlendFilter overlayFilter_1 = new GPUImageOverlayBlendFilter();
            Bitmap overlayBitmap_1 = getBitmapFromAsset(this, "polaroid/pl015_1_overlay.jpg");
            overlayFilter_1.setBitmap(overlayBitmap_1);

            GPUImageScreenBlendFilter screenFilter_1 = new GPUImageScreenBlendFilter();
            Bitmap screenBitmap_1 = getBitmapFromAsset(this, "polaroid/pl015_1_screen.jpg");
            screenFilter_1.setBitmap(screenBitmap_1);

            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.pl015c);
            toneCurveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            filterGroup.addFilter(multiplyFilter);
            filterGroup.addFilter(toneCurveFilter);
            filterGroup.addFilter(overlayFilter_1);
            filterGroup.addFilter(screenFilter_1);

            PL015 = new Pair<>(filterGroup, "PL015");
            mPolaroidFilterList.add(new PolaroidFilter(PL015,
                    true, true));
        }

        Pair<GPUImageFilter, String> PL017 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageMultiplyBlendFilter multiplyFilter = new GPUImageMultiplyBlendFilter();
            Bitmap multiplyBitmap = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
            // Multiply with #ffdefd mainly cuts green, by about 0.87. (200,200,200) becomes about
            // (200,174,198).
            multiplyBitmap.eraseColor(Color.parseColor("#ffdefd"));
            multiplyFilter.setBitmap(multiplyBitmap);

            GPUImageOverlayBlendFilter overlayFilter_1 = new GPUImageOverlayBlendFilter();
            Bitmap overlayBitmap_1 = getBitmapFromAsset(this, "polaroid/pl017_1_overlay.jpg");
            overlayFilter_1.setBitmap(overlayBitmap_1);

            GPUImageScreenBlendFilter screenFilter_1 = new GPUImageScreenBlendFilter();
            Bitmap screenBitmap_1 = getBitmapFromAsset(this, "polaroid/pl017_2_screen.jpg");
            screenFilter_1.setBitmap(screenBitmap_1);

            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.pl017c);
            toneCurveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            filterGroup.addFilter(multiplyFilter);
            filterGroup.addFilter(overlayFilter_1);
            filterGroup.addFilter(screenFilter_1);
            filterGroup.addFilter(toneCurveFilter);

            PL017 = new Pair<>(filterGroup, "PL017");
            mPolaroidFilterList.add(new PolaroidFilter(PL017,
                    true, true));
        }

        Pair<GPUImageFilter, String>  PL018 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageScreenBlendFilter screenFilter = new GPUImageScreenBlendFilter();
            Bitmap screenBitmap = getBitmapFromAsset(this, "polaroid/pl018_1_screen.jpg");
            screenFilter.setBitmap(screenBitmap);

            GPUImageMultiplyBlendFilter multiplyFilter = new GPUImageMultiplyBlendFilter();
            Bitmap multiplyBitmap = getBitmapFromAsset(this, "polaroid/pl018_2_multiply.png");
            multiplyFilter.setBitmap(multiplyBitmap);

            GPUImageSoftLightBlendFilter softLightFilter = new GPUImageSoftLightBlendFilter();
            Bitmap softLightBitmap = getBitmapFromAsset(this, "polaroid/pl018_3_soft.png");
            softLightFilter.setBitmap(softLightBitmap);

            GPUImageOverlayBlendFilter overlayFilter = new GPUImageOverlayBlendFilter();
            Bitmap overlayBitmap = getBitmapFromAsset(this, "polaroid/pl018_4_overlay.jpg");
            overlayFilter.setBitmap(overlayBitmap);

            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.pl018c);
            toneCurveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            filterGroup.addFilter(screenFilter);
            filterGroup.addFilter(multiplyFilter);
            filterGroup.addFilter(softLightFilter);
            filterGroup.addFilter(overlayFilter);
            filterGroup.addFilter(toneCurveFilter);

            PL018 = new Pair<>(filterGroup, "PL018");
            mPolaroidFilterList.add(new PolaroidFilter(PL018,
                    true, true));
        }

        Pair<GPUImageFilter, String> PL019 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageOverlayBlendFilter overlayFilter_1 = new GPUImageOverlayBlendFilter();
            Bitmap overlayBitmap_1 = getBitmapFromAsset(this, "polaroid/pl019_1_overlay.jpg");
            overlayFilter_1.setBitmap(overlayBitmap_1);

            GPUImageSoftLightBlendFilter softLightFilter = new GPUImageSoftLightBlendFilter();
            // A flat colour, #539796, is the soft-light input. As noted for colorWidth and
            // colorHeight, its pixel size does not affect the blend.
            Bitmap softLightBitmap = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
            softLightBitmap.eraseColor(Color.parseColor("#539796"));
            softLightFilter.setBitmap(softLightBitmap);

            GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter();
            // Saturation 0.7 runs after the curve but before the screen blend, so colours from
            // pl019_2_screen are kept in full.
            saturationFilter.setSaturation(0.7f);

            GPUImageScreenBlendFilter screenFilter = new GPUImageScreenBlendFilter();
            Bitmap screenBitmap = getBitmapFromAsset(this, "polaroid/pl019_2_screen.jpg");
            screenFilter.setBitmap(screenBitmap);

            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.pl019c);
            toneCurveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            filterGroup.addFilter(overlayFilter_1);
            filterGroup.addFilter(softLightFilter);
            filterGroup.addFilter(toneCurveFilter);
            filterGroup.addFilter(saturationFilter);
            filterGroup.addFilter(screenFilter);

            PL019 = new Pair<>(filterGroup, "PL019");
            mPolaroidFilterList.add(new PolaroidFilter(PL019,
                    true, true));
        }

        Pair<GPUImageFilter, String> PL021 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageSoftLightBlendFilter softLightFilter = new GPUImageSoftLightBlendFilter();
            Bitmap softLightBitmap = getBitmapFromAsset(this, "polaroid/pl021_1_soft.png");
            softLightFilter.setBitmap(softLightBitmap);

            GPUImageMultiplyBlendFilter multiplyFilter = new GPUImageMultiplyBlendFilter();
            Bitmap multiplyBitmap = getBitmapFromAsset(this, "polaroid/pl021_2_multiply.png");
            multiplyFilter.setBitmap(multiplyBitmap);

            GPUImageSoftLightBlendFilter softLightFilter_2 = new GPUImageSoftLightBlendFilter();
            Bitmap softLightBitmap_2 = getBitmapFromAsset(this, "polaroid/pl021_3_soft.jpg");
            softLightFilter_2.setBitmap(softLightBitmap_2);

            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.pl021c_1);
            toneCurveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageToneCurveFilter toneCurveFilter_2 = new GPUImageToneCurveFilter();
            InputStream inputStream_2 = getResources().openRawResource(R.raw.pl021c_2);
            toneCurveFilter_2.setFromCurveFileInputStream(inputStream_2);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            // As in PL022, the second curve reads the output of the first, and both run before any
            // blend.
            filterGroup.addFilter(toneCurveFilter);
            filterGroup.addFilter(toneCurveFilter_2);
            filterGroup.addFilter(softLightFilter);
            filterGroup.addFilter(multiplyFilter);
            filterGroup.addFilter(softLightFilter_2);

            PL021 = new Pair<>(filterGroup, "PL021");
            mPolaroidFilterList.add(new PolaroidFilter(PL021,
                    true, true));
        }

        Pair<GPUImageFilter, String> PL023 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageMultiplyBlendFilter multiplyFilter = new GPUImageMultiplyBlendFilter();
            Bitmap multiplyBitmap = getBitmapFromAsset(this, "polaroid/pl023_1_multiply.jpg");
            multiplyFilter.setBitmap(multiplyBitmap);

            GPUImageSoftLightBlendFilter softLightFilter = new GPUImageSoftLightBlendFilter();
            Bitmap softLightBitmap = getBitmapFromAsset(this, "polaroid/pl023_2_soft.png");
            softLightFilter.setBitmap(softLightBitmap);

            GPUImageMultiplyBlendFilter multiplyFilter_2 = new GPUImageMultiplyBlendFilter();
            Bitmap multiplyBitmap_2 = getBitmapFromAsset(this, "polaroid/pl023_3_multiply.png");
            multiplyFilter_2.setBitmap(multiplyBitmap_2);

            GPUImageSoftLightBlendFilter softLightFilter_2 = new GPUImageSoftLightBlendFilter();
            Bitmap softLightBitmap_2 = getBitmapFromAsset(this, "polaroid/pl023_4_soft.jpg");
            softLightFilter_2.setBitmap(softLightBitmap_2);

            GPUImageOverlayBlendFilter overlayFilter = new GPUImageOverlayBlendFilter();
            Bitmap overlayBitmap = getBitmapFromAsset(this, "polaroid/pl023_5_overlay.png");
            overlayFilter.setBitmap(overlayBitmap);

            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.pl023c_1);
            toneCurveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageToneCurveFilter toneCurveFilter_2 = new GPUImageToneCurveFilter();
            InputStream inputStream_2 = getResources().openRawResource(R.raw.pl023c_2);
            toneCurveFilter_2.setFromCurveFileInputStream(inputStream_2);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            filterGroup.addFilter(toneCurveFilter);
            filterGroup.addFilter(multiplyFilter);
            // The second curve runs after the first multiply, so it reshapes the darkened image.
            // The first curve sees the softened photo only.
            filterGroup.addFilter(toneCurveFilter_2);
            filterGroup.addFilter(softLightFilter);
            filterGroup.addFilter(multiplyFilter_2);
            filterGroup.addFilter(softLightFilter_2);
            filterGroup.addFilter(overlayFilter);

            PL023 = new Pair<>(filterGroup, "PL023");
            mPolaroidFilterList.add(new PolaroidFilter(PL023,
                    true, true));
        }

        Pair<GPUImageFilter, String>  PL024 = null;
        {
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(-0.5f);

            GPUImageGaussianBlurFilter blurFilter = new GPUImageGaussianBlurFilter();
            blurFilter.setBlurSize(0.05f);

            GPUImageScreenBlendFilter blendFilter_1 = new GPUImageScreenBlendFilter();
            Bitmap bitmap_1 = Bitmap.createBitmap(colorWidth, colorHeight, Bitmap.Config.ARGB_8888);
            // Screen with #013436 lifts black to (1,52,54) and leaves white as white. A mid-grey
            // green of 128 rises to about 154.
            bitmap_1.eraseColor(Color.parseColor("#013436"));
            blendFilter_1.setBitmap(bitmap_1);

            GPUImageScreenBlendFilter blendFilter_2 = new GPUImageScreenBlendFilter();
            Bitmap bitmap_2 = getBitmapFromAsset(this, "polaroid/pl024_1_screen.jpg");
            blendFilter_2.setBitmap(bitmap_2);

            GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter();
            // Saturation 0.65 follows the second screen, so only the overlay after it adds unmuted
            // colour.
            saturationFilter.setSaturation(0.65f);

            GPUImageOverlayBlendFilter overlayFilter = new GPUImageOverlayBlendFilter();
            Bitmap overlayBitmap = getBitmapFromAsset(this, "polaroid/pl024_2_overlay.jpg");
            overlayFilter.setBitmap(overlayBitmap);

            GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
            InputStream inputStream = getResources().openRawResource(R.raw.pl024c);
            toneCurveFilter.setFromCurveFileInputStream(inputStream);

            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            filterGroup.addFilter(sharpenFilter);
            filterGroup.addFilter(blurFilter);
            filterGroup.addFilter(blendFilter_1);
            // The curve runs between the flat-colour screen and the image screen, so the lifted
            // shadows from blendFilter_1 are curved too.
            filterGroup.addFilter(toneCurveFilter);
            filterGroup.addFilter(blendFilter_2);
            filterGroup.addFilter(saturationFilter);
            filterGroup.addFilter(overlayFilter);

            PL024 = new Pair<>(filterGroup, "PL024");
            mPolaroidFilterList.add(new PolaroidFilter(PL024,
                    true, true));
        }
    }

}
