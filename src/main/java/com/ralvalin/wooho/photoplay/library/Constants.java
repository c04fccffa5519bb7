/*
 * Holds the photo editor's shared state as static fields and turns it into rendered bitmaps.
 * Screens fill in the adjustment values, overlay bitmaps and the ordered effect-name list, then
 * call applyEffects. applyEffects starts from mBitmap and passes the current result through one
 * step per entry in Effects, leaving the output in TempBitmap. Most steps are GPUImage filters.
 * Temperature, the overlay blends and the vignette go through BitmapProccessing instead. The
 * Polaroid step asks getPolaroid for a filter group, which it builds fresh from bundled assets and
 * raw tone-curve resources each time. context must be assigned before either method runs, because
 * GPUImage, asset loading and resource lookups all read it.
 */
package com.ralvalin.wooho.photoplay.library;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;

import com.ralvalin.wooho.photoplay.R;
import com.ralvalin.wooho.photoplay.photoeditor.PhotoEditor;
import com.ralvalin.wooho.photoplay.photoeditor.PhotoFilter;
import com.ralvalin.wooho.photoplay.services.BitmapProccessing;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;

/**
 * Never instantiated in the code shown: every member is static, so each caller reads and writes
 * one global copy. A value set by one screen is still there when applyEffects runs later.
 */
public class Constants {
	public static final String KEY_URL = "a2";
	public static final String KEY_BITMAP = "a1";
	public static final int REQUEST_GALLERY = 121;
	public static final int REQUEST_CAMERA = 343;

	/**
	 * MY_SKU and SKU_ALL hold the same string, so comparing a purchase against either one gives
	 * the same result.
	 */
	public static final String MY_SKU = "com.ralvalin.woohoo.photoplay";
	public static final String SKU_ALL = "com.ralvalin.woohoo.photoplay";
	public static final String SKU_BOKEH = "com.ralvalin.woohoo.photoplay.bokeh";
	public static final String SKU_FLARE = "com.ralvalin.woohoo.photoplay.flare";
	public static final String SKU_LIGHT = "com.ralvalin.woohoo.photoplay.light";
	public static final String SKU_TEXTURE = "com.ralvalin.woohoo.photoplay.texture";

	public static final String PublicKey = "YOUR_LICENSE_PUBLIC_KEY";

	public static final String KEY_SOURCE_ID = "a5";
	public static final String KEY_EFFECTS_LIST = "a3";

	public static final String EXTRA_KEY_IMAGE_SOURCE = "e1";
	public static final String EXTRA_KEY_EFFECT = "e2";
	/**
	 * mPohotFilter starts at PhotoFilter.NONE rather than null, so readers can compare it without
	 * a null check.
	 */
	public static PhotoEditor mEditor;
	public static PhotoFilter mPohotFilter = PhotoFilter.NONE;
	/**
	 * applyEffects reads the effect names in list order, and that order is the order they are
	 * applied. A name listed twice is applied twice, on top of its own result. A name that matches
	 * no branch is skipped without error.
	 */
	public static ArrayList<String> Effects = new ArrayList<String>();
	/**
	 * Used as the Context for new GPUImage instances, for asset loading and for opening raw
	 * tone-curve resources. Both applyEffects and getPolaroid read it without a null check.
	 */
	public static Context context;

	public static String facebook_app_id = "YOUR_FACEBOOK_APP_ID";
	public static String facebooke_app_secret = "YOUR_FACEBOOK_APP_SECRET";

	public static String text = "";
	public static float lineSp = 0;
	public static Typeface mFace;
	public static int selectedFontId = -1;
	/**
	 * The text colour starts as Color.WHITE, the same starting value as shadowColor.
	 */
	public static int mColorCode = Color.WHITE;
	public static int mColorSeek = 0;

	public static float filterOpacity = 1.0f;

	public static float textSp = 0;

	public static int selectedFilter = 0;

	public static int cropIndex = 1;

	public static boolean isLightsLocked = true;
	public static boolean isTextLocked = true;
	public static boolean isTextureLocked = true;

	/**
	 * 0x7f is 127, the same number as the prcsVignette default. In the Vignette step it is passed
	 * to ProcessVignette as the alpha argument.
	 */
	public static int vigAlpha = 0x7f;

	public static int shadowColor = Color.WHITE;
	public static int shadowRadius = 0;
	public static float shadowDxy = 5;

	public static boolean isShadowVisible = false;

	public static int txtBrightness = 0, txtContrast = 0, txtExposure = 0,
			txtSaturation = 0, txtHue = 0, txtFade = 0, txtHighlights = 0,
			txtShadows = 0, txtVibrance = 0, txtSharpness = 0;

	public static int polaroidSelected = 0;
	public static int selectedLight = 0;
	public static int selectedTexture = 0;
	public static int selectedBokeh = 0;
	public static int selectedLense = 0;
	public static int selectedFree = 0;
	public static int selectedBasicFilter=0;
	
	public static int selectedBWFilter = 0;
	public static int selectedPolaroidFilter = 0;
	public static int selectedDuoToneFilter =0;
	
	
	/**
	 * Every Polaroid case in getPolaroid reads these two values for its leading sharpen and
	 * Gaussian blur filters. At 0 those first two stages get a sharpness and blur size of zero.
	 */
	public static float unsharpAlpha = 0f;
	public static float guassAlpha = 0f;

	// blend mode codes passed to BitmapProccessing
	public static int lightsAlpha = 0xff;
	/**
	 * textureEffect starts at this same 1001 code. The BOKEH, FLARE and FREE steps pass
	 * textureEffect, not a field of their own, so changing textureEffect changes the blend mode of
	 * all four overlay kinds.
	 */
	public static int lightsEffect = 1001;
	public static int lightsID = 1;

	/**
	 * 0xff is 255, the top of an 8-bit alpha range. It is passed unchanged as the alpha argument
	 * of the TEXTURE blend.
	 */
	public static int textureAlpha = 0xff;
	public static int textureEffect = 1001;
	public static int textureID = 1;

	/**
	 * Each of these three alphas is paired with textureEffect in applyEffects: bokehAlpha with
	 * mBokeh, flareAlpha with mLense, freeAlpha with mFree.
	 */
	public static int bokehAlpha = 0xff;
	public static int flareAlpha = 0xff;
	public static int freeAlpha = 0xff;
	public static Bitmap ABitmap;
	public static Bitmap OriginalBitmap;
	/**
	 * Holds the working result of applyEffects. Each step replaces it with a new bitmap, and after
	 * the loop it holds the final image.
	 */
	public static Bitmap TempBitmap;
	/**
	 * mLight, mTexture, mBokeh, mLense and mFree are the second inputs of the LIGHT, TEXTURE,
	 * BOKEH, FLARE and FREE blend steps.
	 */
	public static Bitmap mLight;
	public static Bitmap mTexture;
	public static Bitmap mBokeh;
	public static Bitmap mLense;
	/**
	 * The input image of applyEffects. The method only reads it: the first step's result goes into
	 * TempBitmap, not back into this field.
	 */
	public static Bitmap mBitmap;
	public static Bitmap mFree;
	/**
	 * When this is null, the Vignette step is skipped entirely and TempBitmap passes through
	 * unchanged.
	 */
	public static Bitmap Vignette;
	public static Bitmap oLayer;
	public static Bitmap Btmp;

	/**
	 * The RGB step applies this instance exactly as it is. It must already be built and configured
	 * before an "RGB" entry reaches applyEffects.
	 */
	public static GPUImageRGBFilter rgbFilter;

	public static int RGB_R = 0;
	public static int RGB_G = 0;
	public static int RGB_B = 0;

	public static int CBH_R = 0;
	public static int CBH_G = 0;
	public static int CBH_B = 0;

	public static int CBM_R = 0;
	public static int CBM_G = 0;
	public static int CBM_B = 0;

	public static int CBS_R = 0;
	public static int CBS_G = 0;
	public static int CBS_B = 0;

	/**
	 * Applied as-is by the "CB" step, on the same terms as rgbFilter.
	 */
	public static GPUImageColorBalanceFilter colorBalanceFilter;

	/**
	 * Applied by the "Filter" step. Several cases in getPolaroid declare a local variable also
	 * named mFilter, which hides this field inside those blocks.
	 */
	public static GPUImageFilter mFilter;

	/**
	 * The starting values are the inputs at which applyEffects' formulas reach 0 or 1: Brightness
	 * 25→0, Contrast 100→1.0, Exposure 100→0, Saturation 100→1.0, Hue 90→0, Highlights 100→1.0,
	 * Shadows 0→0, Vibrance 100→0, Sharpness 100→0, Temparature 100→0. At Fade 0 the alpha byte is
	 * "00".
	 */
	public static int prcsBrightness = 25, prcsContrast = 100, prcsExposure = 100,
			prcsSaturation = 100, prcsHue = 90, prcsFade = 0, prcsHighlights = 100,
			prcsShadows = 0, prcsVibrance = 100, prcsSharpness = 100, prcsVignette = 127,
			prcsTemparature = 100;

	/**
	 * Runs the steps named in Effects one after another, each starting from the previous step's
	 * TempBitmap. Before calling it, set context and mBitmap, plus whatever each listed step
	 * needs: mFilter, rgbFilter, colorBalanceFilter, the overlay bitmaps or Vignette. Runs
	 * synchronously and returns nothing. The caller reads TempBitmap afterwards.
	 */
	public static void applyEffects() {

			// Runtime.gc only requests a collection before the bitmap allocations. The JVM may
			// ignore the request.
			Runtime.getRuntime().gc();

			// TempBitmap starts as the same object as mBitmap. If Effects is empty, or none of its
			// names match, TempBitmap is still that same object when the method returns.
			TempBitmap = mBitmap;
			// One GPUImage serves the whole call. Its image and filter are swapped before each GPU
			// step.
			GPUImage mImage = new GPUImage(context);

			mImage.setImage(TempBitmap);
			// Iterates by index over the shared list. Each entry is compared with equals against
			// exact, case-sensitive names: "TEXTURE" and "Texture" are different entries.
			for (int i = 0; i < Effects.size(); i++) {
				String Effect = Effects.get(i);
				// Logs each entry and its index at error level, so every step shows up in logcat.
				Log.e("PHOTO", Effect + "  " + i);

				if (Effect.equals("Brightness")) {

					// The (float) cast makes the division floating-point. Example: prcsBrightness
					// 75 gives (75-25)/100 = 0.5, 125 gives 1.0, and 0 gives -0.25.
					float result = (float) ((prcsBrightness - 25)) / 100;
					Log.e("Photo", "Brightness: " + result);
					// Reloading TempBitmap before every GPU step is what chains the steps. Without
					// it the filter would run on whatever image the GPUImage last held, and
					// earlier CPU-side results would be lost.
					mImage.setImage(TempBitmap);
					mImage.setFilter(new GPUImageBrightnessFilter(result));
					// getBitmapWithFilterApplied returns a new bitmap, and it replaces TempBitmap
					// as the input of the next step.
					TempBitmap = mImage.getBitmapWithFilterApplied();

				}

				else if (Effect.equals("Contrast")) {

					// Dividing by 100.0f maps the progress value to a factor. 100 gives 1.0, 150
					// gives 1.5, and 50 gives 0.5.
					float mProg = prcsContrast / 100.0f;
					Log.e("Photo", "Contrast: " + mProg + " Progress: "
							+ prcsContrast);
					mImage.setImage(TempBitmap);
					mImage.setFilter(new GPUImageContrastFilter(mProg));
					TempBitmap = mImage.getBitmapWithFilterApplied();

				}

				else if (Effect.equals("Saturation")) {

					// Same /100 scale as contrast: 0 gives 0.0, 100 gives 1.0, and 200 gives 2.0.
					float mProg = prcsSaturation / 100.0f;
					Log.e("Photo", "Saturation: " + mProg);
					mImage.setImage(TempBitmap);
					mImage.setFilter(new GPUImageSaturationFilter(mProg));
					TempBitmap = mImage.getBitmapWithFilterApplied();

				}
				
				else if (Effect.equals("Exposure")) {

					// Centred on 100 and halved by dividing by 200. 300 gives 1.0, 100 gives 0,
					// and 0 gives -0.5.
					float mProg = (float) ((prcsExposure - 100)) / 200;
					Log.e("Photo", "Exposure: " + mProg);
					mImage.setImage(TempBitmap);
					mImage.setFilter(new GPUImageExposureFilter(mProg));
					TempBitmap = mImage.getBitmapWithFilterApplied();

				}

				else if (Effect.equals("Shaprness")) {

					// This branch runs only for the exact entry "Shaprness". Its value is centred
					// on 100 and divided by 200 like exposure: 200 gives 0.5, and 0 gives -0.5.
					float mProg = (float) ((prcsSharpness - 100)) / 200;
					Log.e("Photo", "Sharpness: " + mProg);
					mImage.setImage(TempBitmap);
					mImage.setFilter(new GPUImageSharpenFilter(mProg));
					TempBitmap = mImage.getBitmapWithFilterApplied();

				}
				else if (Effect.equals("Highlight")) {

					// 100 gives 1.0 and 50 gives 0.5. The value goes into the second argument of
					// the highlight/shadow filter.
					float mProg = prcsHighlights / 100.0f;
					Log.e("Photo", "Highlights: " + mProg);
					mImage.setImage(TempBitmap);
					// The first argument is held at 0 so this step changes only the second one.
					// The Shadows step below mirrors this.
					mImage.setFilter(new GPUImageHighlightShadowFilter(0, mProg));
					TempBitmap = mImage.getBitmapWithFilterApplied();

				}
				else if (Effect.equals("Shadows")) {

					// 0 gives 0.0 and 75 gives 0.75. The value goes into the first argument, while
					// the second is held at 1.
					float mProg = prcsShadows / 100.0f;
					Log.e("Photo", "Shadows: " + mProg);
					mImage.setImage(TempBitmap);
					mImage.setFilter(new GPUImageHighlightShadowFilter(mProg, 1));
					TempBitmap = mImage.getBitmapWithFilterApplied();

				} else if (Effect.equals("Hue")) {

					// Integer subtraction with no scaling, so the filter gets whole units. 90
					// gives 0, 180 gives 90, and 0 gives -90.
					int mProg = prcsHue-90;
					Log.e("Photo", "Hue: " + mProg);
					mImage.setImage(TempBitmap);
					mImage.setFilter(new GPUImageHueFilter(mProg));
					TempBitmap = mImage.getBitmapWithFilterApplied();

				}
				
				else if (Effect.equals("Temparature")) {
					
					// Dividing by 400.0f keeps the change small. 500 gives 1.0, 200 gives 0.25,
					// and 0 gives -0.25.
					float mProg = (prcsTemparature-100)/400.0f;
					// Runs through BitmapProccessing rather than GPUImage, so mImage does not see
					// this result. The next GPU step still picks it up because every GPU branch
					// calls setImage(TempBitmap) first.
					TempBitmap = BitmapProccessing.tempreture(TempBitmap, mProg);

					
				}
				
				else if(Effect.equals("Filter")){
					
					// Applies whatever filter the caller stored in mFilter. Nothing here builds or
					// checks it.
					mImage.setImage(TempBitmap);
					mImage.setFilter(mFilter);
					TempBitmap = mImage.getBitmapWithFilterApplied();
				}
				
				
				
				else if (Effect.equals("Vibrance")) {

					// Centred on 100 with a /100 scale. 0 gives -1.0, 150 gives 0.5, and 200 gives
					// 1.0.
					float mProg = (prcsVibrance-100)/100.0f;
					Log.e("Photo", "Vibrance: " + mProg);
					mImage.setImage(TempBitmap);
					mImage.setFilter(new GPUImageVibranceFilter(mProg));
					TempBitmap = mImage.getBitmapWithFilterApplied();

				}
				
				
				else if (Effect.equals("TEXTURE")) {

					// Blends mTexture onto the current image using textureAlpha and the
					// textureEffect mode code. If the first call throws, the catch block makes the
					// identical call once more. An exception from that second call leaves the
					// method.
					try {
						TempBitmap = BitmapProccessing.ProcessingBitmap(
								TempBitmap, mTexture, textureAlpha,
								textureEffect);
					}

					catch (Exception e) {
						TempBitmap = BitmapProccessing.ProcessingBitmap(
								TempBitmap, mTexture, textureAlpha,
								textureEffect);
					}

				}

				else if (Effect.equals("LIGHT")) {

					// Same try-then-repeat pattern as TEXTURE, but with mLight, lightsAlpha and
					// lightsEffect.
					try {
						TempBitmap = BitmapProccessing.ProcessingBitmap(
								TempBitmap, mLight, lightsAlpha, lightsEffect);
					}

					catch (Exception e) {
						TempBitmap = BitmapProccessing.ProcessingBitmap(
								TempBitmap, mLight, lightsAlpha, lightsEffect);
					}

				}

				else if (Effect.equals("BOKEH")) {

					// Uses mBokeh with bokehAlpha, but takes its mode from textureEffect.
					try {
						TempBitmap = BitmapProccessing.ProcessingBitmap(
								TempBitmap, mBokeh, bokehAlpha, textureEffect);
					}

					catch (Exception e) {
						TempBitmap = BitmapProccessing.ProcessingBitmap(
								TempBitmap, mBokeh, bokehAlpha, textureEffect);
					}
				}

				else if (Effect.equals("FLARE")) {

					// The FLARE step draws from mLense and flareAlpha, again with textureEffect as
					// the mode.
					try {
						TempBitmap = BitmapProccessing.ProcessingBitmap(
								TempBitmap, mLense, flareAlpha, textureEffect);
					}

					catch (Exception e) {
						TempBitmap = BitmapProccessing.ProcessingBitmap(
								TempBitmap, mLense, flareAlpha, textureEffect);
					}
				}

				else if (Effect.equals("FREE")) {

					// Blends mFree at freeAlpha using textureEffect's mode, with the same single
					// repeat on an exception.
					try {
						TempBitmap = BitmapProccessing.ProcessingBitmap(
								TempBitmap, mFree, freeAlpha, textureEffect);
					}

					catch (Exception e) {
						TempBitmap = BitmapProccessing.ProcessingBitmap(
								TempBitmap, mFree, freeAlpha, textureEffect);
					}
				}
				else if (Effect.equals("RGB")) {

					// Each RGB step reuses the single shared rgbFilter object, so a second "RGB"
					// entry applies the same settings again.
					mImage.setImage(TempBitmap);
					mImage.setFilter(rgbFilter);
					TempBitmap = mImage.getBitmapWithFilterApplied();
				}
				else if (Effect.equals("CB")) {

					// Like RGB, this uses the shared colorBalanceFilter with whatever settings it
					// currently holds.
					mImage.setImage(TempBitmap);
					mImage.setFilter(colorBalanceFilter);
					TempBitmap = mImage.getBitmapWithFilterApplied();
					
				}
				else  if (Effect.equals("Fade")) {

					// Screen-blends a flat, semi-transparent bitmap over the image. The strength
					// of the fade comes from the alpha byte built below from prcsFade.
					mImage.setImage(TempBitmap);
					GPUImageScreenBlendFilter mfilter = new GPUImageScreenBlendFilter();
			 
					//bitmap of the Fade
					Bitmap mBmp = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
					
					// Color.parseColor reads eight hex digits as AARRGGBB, and prcsFade supplies
					// the AA pair. A single digit is zero-padded, so prcsFade 5 becomes
					// "#05505050" with alpha 0x05.
					if(prcsFade < 10){
						String hex = "0"+prcsFade;
						mBmp.eraseColor(Color.parseColor("#" + hex + "505050"));						
					}
					else if(prcsFade<100){
						// Two decimal digits are placed straight into the hex alpha position.
						// prcsFade 42 becomes "#42505050", which parseColor reads as alpha 0x42,
						// or 66 in decimal.
						mBmp.eraseColor(Color.parseColor("#" + prcsFade + "505050"));
					}
					else if(prcsFade>99){
						// Any value of 100 or more would give three digits, so a fixed "A5" alpha
						// is used instead. Nothing past this chain handles other values, and in
						// the code shown only prcsFade above 99 reaches this branch.
						mBmp.eraseColor(Color.parseColor("#" + "A5" + "505050"));
					}
					// The solid bitmap is the blend's second input. It has one uniform colour, so
					// its 100×100 size does not affect the result.
					mfilter.setBitmap(mBmp);
					mImage.setFilter(mfilter);
					TempBitmap = mImage.getBitmapWithFilterApplied();
					
					
					
				}
		
				else if (Effect.equals("Vignette")) {

						// The null check comes before the try, so a missing Vignette skips the
						// step instead of reaching ProcessVignette.
						if (Vignette != null) {
								try {
									// Passes vigAlpha and the fixed mode code 1007. The catch
									// block repeats the same call once, as the overlay steps do.
									TempBitmap = BitmapProccessing.ProcessVignette(
											TempBitmap, Vignette, vigAlpha,
												1007);
							} catch (Exception e) {

								TempBitmap = BitmapProccessing.ProcessVignette(
																					TempBitmap, Vignette, vigAlpha,1007);
									
								}
						}
					}
				
				
				else if (Effect.equals("Polaroid")) {

					// getPolaroid builds a new filter group on every call, reloading all of its
					// asset bitmaps and tone curves. Each "Polaroid" entry therefore costs a full
					// rebuild.
					mImage.setImage(TempBitmap);
					mImage.setFilter(getPolaroid());
					TempBitmap = mImage.getBitmapWithFilterApplied();
				}
				
				

			}

	}
	/**
	 * Returns a GPUImageFilterGroup chosen by polaroidSelected: cases 1 to 27 each build a fixed
	 * chain. Any other value, including the starting value 0, matches no case and returns a group
	 * with no filters added. Reads context, unsharpAlpha and guassAlpha at call time.
	 */
	public static GPUImageFilter getPolaroid(){
		 // A new group is made for each call, so no filter instance is shared between two returned
		 // groups.
		 GPUImageFilterGroup filters = new GPUImageFilterGroup();
		// Every case follows the same pattern. It creates sharpen and Gaussian blur filters from
		// the shared alphas, then blend filters fed by asset images or flat colours, then one or
		// two tone curves. Finally it adds them to the group.
		switch (polaroidSelected) {
		case 1:
		{
		

			// The sharpen and blur filters are the first two added in every case, so they always
			// act on the untouched input before any blend.
			GPUImageSharpenFilter mUnshrp = new GPUImageSharpenFilter();
			mUnshrp.setSharpness(unsharpAlpha);
			GPUImageGaussianBlurFilter mGuass = new GPUImageGaussianBlurFilter();
			mGuass.setBlurSize(guassAlpha);
			
			GPUImageOverlayBlendFilter oVerlayblendFilter = new GPUImageOverlayBlendFilter();
			// getBitmapFromAsset returns null if the asset cannot be opened, and that null is
			// passed straight to setBitmap.
			oVerlayblendFilter.setBitmap(getBitmapFromAsset(context, "polaroid/pl001_1_overlay.jpg"));
			
			GPUImageScreenBlendFilter mFilter = new GPUImageScreenBlendFilter();
			mFilter.setBitmap(getBitmapFromAsset(context, "polaroid/pl001_2_screen.jpg"));
			
			GPUImageOverlayBlendFilter oVerlayblendFilter1 = new GPUImageOverlayBlendFilter();
			oVerlayblendFilter1.setBitmap(getBitmapFromAsset(context, "polaroid/pl001_3_soft.jpg"));
			
			GPUImageScreenBlendFilter mFilter1 = new GPUImageScreenBlendFilter();
			mFilter1.setBitmap(getBitmapFromAsset(context, "polaroid/pl001_4_screen.jpg"));
			
			
			GPUImageToneCurveFilter mCurve = new GPUImageToneCurveFilter();
			// The tone curve is read from a raw resource stream. Cases differ only in which
			// resource they open.
			mCurve.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.plc001));
			
			// Filters run in the order of these addFilter calls, not the order they were created.
			// In this case the curve is added between the first screen blend and the second
			// overlay, even though it was created after both.
			filters.addFilter(mUnshrp);
			
			filters.addFilter(mGuass);
		
			filters.addFilter(oVerlayblendFilter);
			
			filters.addFilter(mFilter);
			
			filters.addFilter(mCurve);
			
			filters.addFilter(oVerlayblendFilter1);
			
			filters.addFilter(mFilter1);

		}
			break;
			
		// Shorter chain: after sharpen and blur, the tone curve comes before the overlay and
		// screen blends.
		case 2:{
			GPUImageSharpenFilter mUnshrp = new GPUImageSharpenFilter();
			mUnshrp.setSharpness(unsharpAlpha);
			GPUImageGaussianBlurFilter mGuass = new GPUImageGaussianBlurFilter();
			mGuass.setBlurSize(guassAlpha);
			
			GPUImageOverlayBlendFilter oVerlayblendFilter = new GPUImageOverlayBlendFilter();
			oVerlayblendFilter.setBitmap(getBitmapFromAsset(context, "polaroid/pl003_1_overlay.jpg"));
			
			GPUImageScreenBlendFilter mFilter = new GPUImageScreenBlendFilter();
			mFilter.setBitmap(getBitmapFromAsset(context, "polaroid/pl003_2_screen.jpg"));
			
		
			
			GPUImageToneCurveFilter mCurve = new GPUImageToneCurveFilter();
			mCurve.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.plc003));
			
			
			
			filters.addFilter(mUnshrp);
			
			filters.addFilter(mGuass);
			
			filters.addFilter(mCurve);
			
			filters.addFilter(oVerlayblendFilter);
			
			filters.addFilter(mFilter);

		}
		break;
		
		// The curve again follows sharpen and blur, ahead of one overlay and two screen blends.
		case 3:
		{
			
		       GPUImageSharpenFilter mUnshrp = new GPUImageSharpenFilter();
				mUnshrp.setSharpness(unsharpAlpha);
				GPUImageGaussianBlurFilter mGuass = new GPUImageGaussianBlurFilter();
				mGuass.setBlurSize(guassAlpha);
				
				GPUImageOverlayBlendFilter oVerlayblendFilter = new GPUImageOverlayBlendFilter();
				oVerlayblendFilter.setBitmap(getBitmapFromAsset(context, "polaroid/pl004b_1_overlay.jpg"));
				
				GPUImageScreenBlendFilter mFilter = new GPUImageScreenBlendFilter();
				mFilter.setBitmap(getBitmapFromAsset(context, "polaroid/pl004b_2_screen.jpg"));
				
			
				// The second screen asset goes into a second filter, added after the first.
				GPUImageScreenBlendFilter mFilter1 = new GPUImageScreenBlendFilter();
				mFilter1.setBitmap(getBitmapFromAsset(context, "polaroid/pl004b_3_screen.jpg"));
				
				
				GPUImageToneCurveFilter mCurve = new GPUImageToneCurveFilter();
				mCurve.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.pl004bc));
				
				
				filters.addFilter(mUnshrp);
				
				filters.addFilter(mGuass);
				
				filters.addFilter(mCurve);
				
				filters.addFilter(oVerlayblendFilter);
				
				filters.addFilter(mFilter);
				
				filters.addFilter(mFilter1);
		}
			break;
			
		// This case uses a soft-light blend where case 1 uses an overlay. The curve is added last,
		// after the screen blend.
		case 4:
		{
			
		       GPUImageSharpenFilter mUnshrp = new GPUImageSharpenFilter();
				mUnshrp.setSharpness(unsharpAlpha);
				GPUImageGaussianBlurFilter mGuass = new GPUImageGaussianBlurFilter();
				mGuass.setBlurSize(guassAlpha);
				
				GPUImageSoftLightBlendFilter oVerlayblendFilter = new GPUImageSoftLightBlendFilter();
				oVerlayblendFilter.setBitmap(getBitmapFromAsset(context, "polaroid/pl13_1_soft.jpg"));
				
				GPUImageScreenBlendFilter mFilter = new GPUImageScreenBlendFilter();
				mFilter.setBitmap(getBitmapFromAsset(context, "polaroid/pl13_2_screen.jpg"));
				
				GPUImageToneCurveFilter mCurve = new GPUImageToneCurveFilter();
				mCurve.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.pl13c));
				
				
				filters.addFilter(mUnshrp);
				
				filters.addFilter(mGuass);
				
				filters.addFilter(oVerlayblendFilter);
				
				filters.addFilter(mFilter);
				
				filters.addFilter(mCurve);
		
		}
			break;
		
		// The multiply blend's second input is a generated 100×100 flat-colour bitmap rather than
		// an asset. Multiplying by a single colour tints the whole image evenly before the curve
		// and the three asset blends.
		case 5:{
			
		
		       GPUImageSharpenFilter mUnshrp = new GPUImageSharpenFilter();
				mUnshrp.setSharpness(unsharpAlpha);
				GPUImageGaussianBlurFilter mGuass = new GPUImageGaussianBlurFilter();
				mGuass.setBlurSize(guassAlpha);
				
				GPUImageMultiplyBlendFilter oVerlayblendFilter = new GPUImageMultiplyBlendFilter();
				Bitmap bmp = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		  	    bmp.eraseColor(Color.parseColor("#cef0fe"));
				oVerlayblendFilter.setBitmap(bmp);
				
				GPUImageOverlayBlendFilter mFilter = new GPUImageOverlayBlendFilter();
				mFilter.setBitmap(getBitmapFromAsset(context, "polaroid/pl016_1_overlay.jpg"));
				
				GPUImageSoftLightBlendFilter mFilter1 = new GPUImageSoftLightBlendFilter();
				mFilter1.setBitmap(getBitmapFromAsset(context, "polaroid/pl016_2_soft.jpg"));
				
				GPUImageSoftLightBlendFilter mFilter2 = new GPUImageSoftLightBlendFilter();
				mFilter2.setBitmap(getBitmapFromAsset(context, "polaroid/pl016_3_soft.jpg"));
				
				GPUImageToneCurveFilter mCurve = new GPUImageToneCurveFilter();
				mCurve.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.pl016c));
				

				filters.addFilter(mUnshrp);
				
				filters.addFilter(mGuass);
				
				filters.addFilter(oVerlayblendFilter);
			
				filters.addFilter(mCurve);
				
				filters.addFilter(mFilter);
				
				filters.addFilter(mFilter1);
				
				filters.addFilter(mFilter2);
		
		}
			break;
		
		// Ends with a saturation filter at 0.5f, applied after the curve and all four blends.
		case 6:{
			
		       GPUImageSharpenFilter mUnshrp = new GPUImageSharpenFilter();
				mUnshrp.setSharpness(unsharpAlpha);
				GPUImageGaussianBlurFilter mGuass = new GPUImageGaussianBlurFilter();
				mGuass.setBlurSize(guassAlpha);
				
				GPUImageSoftLightBlendFilter oVerlayblendFilter = new GPUImageSoftLightBlendFilter();
				oVerlayblendFilter.setBitmap(getBitmapFromAsset(context, "polaroid/pl020_1_soft.jpg"));
				
				GPUImageSoftLightBlendFilter mFilter = new GPUImageSoftLightBlendFilter();
				mFilter.setBitmap(getBitmapFromAsset(context, "polaroid/pl020_2_soft.jpg"));
				
				GPUImageMultiplyBlendFilter mFilter1 = new GPUImageMultiplyBlendFilter();
				mFilter1.setBitmap(getBitmapFromAsset(context, "polaroid/pl020_3_multiply.png"));
				
				GPUImageSoftLightBlendFilter mFilter2 = new GPUImageSoftLightBlendFilter();
				mFilter2.setBitmap(getBitmapFromAsset(context, "polaroid/pl020_4_soft.png"));
				
				GPUImageToneCurveFilter mCurve = new GPUImageToneCurveFilter();
				mCurve.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.pl020c));
				
				GPUImageSaturationFilter mFilter3 = new GPUImageSaturationFilter();
				mFilter3.setSaturation(0.5f);
			

				filters.addFilter(mUnshrp);
				
				filters.addFilter(mGuass);
				
				filters.addFilter(oVerlayblendFilter);
				
				filters.addFilter(mFilter);
				
				filters.addFilter(mCurve);
				
				filters.addFilter(mFilter1);
				
				filters.addFilter(mFilter2);
				
				filters.addFilter(mFilter3);
		
		}
			break;
		
			// Two tone curves are added back to back right after sharpen and blur. The output of
			// the first feeds the second.
			case 7:{
				
				       GPUImageSharpenFilter mUnshrp = new GPUImageSharpenFilter();
						mUnshrp.setSharpness(unsharpAlpha);
						GPUImageGaussianBlurFilter mGuass = new GPUImageGaussianBlurFilter();
						mGuass.setBlurSize(guassAlpha);
						
						GPUImageSoftLightBlendFilter oVerlayblendFilter = new GPUImageSoftLightBlendFilter();
						oVerlayblendFilter.setBitmap(getBitmapFromAsset(context, "polaroid/pl022_1_soft.png"));
						
						GPUImageSoftLightBlendFilter mFilter = new GPUImageSoftLightBlendFilter();
						mFilter.setBitmap(getBitmapFromAsset(context, "polaroid/pl022_2_soft.jpg"));
					
						
						GPUImageOverlayBlendFilter mFilter2 = new GPUImageOverlayBlendFilter();
						mFilter2.setBitmap(getBitmapFromAsset(context, "polaroid/pl022_3_overlay.png"));
						
						GPUImageToneCurveFilter mCurve = new GPUImageToneCurveFilter();
						mCurve.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.pl022c_1));
						
						
						GPUImageToneCurveFilter mCurve1 = new GPUImageToneCurveFilter();
						mCurve1.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.pl022c_2));
					
						GPUImageSaturationFilter mFilter3 = new GPUImageSaturationFilter();
						mFilter3.setSaturation(0.5f);
					

						filters.addFilter(mUnshrp);
						
						filters.addFilter(mGuass);
						
						filters.addFilter(mCurve);
						
						filters.addFilter(mCurve1);
						
						
						filters.addFilter(oVerlayblendFilter);
						
						filters.addFilter(mFilter);
						
						filters.addFilter(mFilter2);
						
						filters.addFilter(mFilter3);
						
						
				}
					break;
					
			
			// Desaturates fully (saturation 0f) after the curve and the two screen blends. The
			// overlay that follows then acts on a grey image, and a contrast of 1.5f is applied
			// last.
			case 8:{
				
			       GPUImageSharpenFilter mUnshrp = new GPUImageSharpenFilter();
					mUnshrp.setSharpness(unsharpAlpha);
					GPUImageGaussianBlurFilter mGuass = new GPUImageGaussianBlurFilter();
					mGuass.setBlurSize(guassAlpha);
					
					
					GPUImageScreenBlendFilter oVerlayblendFilter = new GPUImageScreenBlendFilter();
					Bitmap bmp = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
			  	    bmp.eraseColor(Color.parseColor("#0494c1"));
					oVerlayblendFilter.setBitmap(bmp);
					
					GPUImageScreenBlendFilter mFilter = new GPUImageScreenBlendFilter();
					mFilter.setBitmap(getBitmapFromAsset(context, "polaroid/pl025_1_screen.jpg"));
					
					GPUImageSaturationFilter mFilter1 = new GPUImageSaturationFilter();
					mFilter1.setSaturation(0f);
					
					GPUImageOverlayBlendFilter mFilter2 = new GPUImageOverlayBlendFilter();
					mFilter2.setBitmap(getBitmapFromAsset(context, "polaroid/pl025_2_overlay.jpg"));

					GPUImageToneCurveFilter mCurve = new GPUImageToneCurveFilter();
					mCurve.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.pl025c));
					
					GPUImageContrastFilter mFilter3 = new GPUImageContrastFilter();
					mFilter3.setContrast(1.5f);
					

					filters.addFilter(mUnshrp);
					
					filters.addFilter(mGuass);
					
					filters.addFilter(oVerlayblendFilter);
					
					filters.addFilter(mFilter);
					
					filters.addFilter(mCurve);
					
					filters.addFilter(mFilter1);
					
					filters.addFilter(mFilter2);
					
					filters.addFilter(mFilter3);		
			}
				break;
				
				
			// Curve first, then the multiply and screen blends, each from its own asset.
			case 9:
			{

				
					GPUImageSharpenFilter mUnshrp = new GPUImageSharpenFilter();
					mUnshrp.setSharpness(unsharpAlpha);
					GPUImageGaussianBlurFilter mGuass = new GPUImageGaussianBlurFilter();
					mGuass.setBlurSize(guassAlpha);
					
					GPUImageMultiplyBlendFilter oVerlayblendFilter = new GPUImageMultiplyBlendFilter();
					oVerlayblendFilter.setBitmap(getBitmapFromAsset(context, "polaroid/pl002_1_multiply.jpg"));
					
					GPUImageScreenBlendFilter mFilter = new GPUImageScreenBlendFilter();
					mFilter.setBitmap(getBitmapFromAsset(context, "polaroid/pl002_2_screen.jpg"));
					
					GPUImageToneCurveFilter mCurve = new GPUImageToneCurveFilter();
					mCurve.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.plc002));
					
					
					filters.addFilter(mUnshrp);
					
					filters.addFilter(mGuass);
					
					filters.addFilter(mCurve);
					
					filters.addFilter(oVerlayblendFilter);
					
					filters.addFilter(mFilter);
					
			}

				break;
				
			// Mixes two screen blends and one overlay from assets with a soft-light blend over a
			// flat-colour bitmap. The curve is added last.
			case 10:{

					   GPUImageSharpenFilter mUnshrp = new GPUImageSharpenFilter();
						mUnshrp.setSharpness(unsharpAlpha);
						GPUImageGaussianBlurFilter mguass = new GPUImageGaussianBlurFilter();
						mguass.setBlurSize(guassAlpha);
						
						GPUImageScreenBlendFilter mfilter1 = new GPUImageScreenBlendFilter();
						mfilter1.setBitmap(getBitmapFromAsset(context, "polaroid/pl004_1_screen.jpg"));
						
						GPUImageScreenBlendFilter mfilter3 = new GPUImageScreenBlendFilter();
						mfilter3.setBitmap(getBitmapFromAsset(context, "polaroid/pl004_2_screen.jpg"));
						
						GPUImageOverlayBlendFilter mfilter4 = new GPUImageOverlayBlendFilter();
						mfilter4.setBitmap(getBitmapFromAsset(context, "polaroid/pl004_3_overlay.jpg"));
						
						GPUImageSoftLightBlendFilter mfilter5 = new GPUImageSoftLightBlendFilter();
						Bitmap bmp = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
				  	    bmp.eraseColor(Color.parseColor("#b39e92"));
						mfilter5.setBitmap(bmp);
						
						GPUImageToneCurveFilter mfilter6 = new GPUImageToneCurveFilter();
						mfilter6.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.plc004));
						
						
						filters.addFilter(mUnshrp);
						
						filters.addFilter(mguass);
						
						filters.addFilter(mfilter1);
						
						filters.addFilter(mfilter3);
						
						filters.addFilter(mfilter4);
						
						filters.addFilter(mfilter5);
						
						filters.addFilter(mfilter6);

		
			}
					break;
					
			// Variables are numbered out of order here: mFilter5, the curve, is added before
			// mFilter3, so the second overlay comes last.
			case 11:{

				GPUImageSharpenFilter mUnshrp = new GPUImageSharpenFilter();
				mUnshrp.setSharpness(unsharpAlpha);
				GPUImageGaussianBlurFilter mguass = new GPUImageGaussianBlurFilter();
				mguass.setBlurSize(guassAlpha);
				
				GPUImageOverlayBlendFilter mFilter = new GPUImageOverlayBlendFilter();
				mFilter.setBitmap(getBitmapFromAsset(context, "polaroid/pl4a_1_overlay.jpg"));
				
				GPUImageScreenBlendFilter mFilter2 = new GPUImageScreenBlendFilter();
				mFilter2.setBitmap(getBitmapFromAsset(context, "polaroid/pl4a_2_screen.jpg"));
				
				GPUImageOverlayBlendFilter mFilter3 = new GPUImageOverlayBlendFilter();
				mFilter3.setBitmap(getBitmapFromAsset(context, "polaroid/pl4a_3_overlay.jpg"));
				
				GPUImageToneCurveFilter mFilter5 = new GPUImageToneCurveFilter();
				mFilter5.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.pl4ac));
				
				filters.addFilter(mUnshrp);
				
				filters.addFilter(mguass);
				
				filters.addFilter(mFilter);
				
				filters.addFilter(mFilter2);
				
				filters.addFilter(mFilter5);
				
				filters.addFilter(mFilter3);
				
				
			}
				
			break;
						
						
			// The curve sits between the screen blend and the soft-light blend. The overlay is
			// added last.
			case 12:{

				   GPUImageSharpenFilter mUnshrp = new GPUImageSharpenFilter();
					mUnshrp.setSharpness(unsharpAlpha);
					GPUImageGaussianBlurFilter mguass = new GPUImageGaussianBlurFilter();
					mguass.setBlurSize(guassAlpha);
					
					GPUImageScreenBlendFilter mFilter = new GPUImageScreenBlendFilter();
					mFilter.setBitmap(getBitmapFromAsset(context, "polaroid/pol5_1_screen.jpg"));
					
					GPUImageSoftLightBlendFilter mFilter1 = new GPUImageSoftLightBlendFilter();
					mFilter1.setBitmap(getBitmapFromAsset(context, "polaroid/pol5_2_soft.jpg"));
					
					GPUImageOverlayBlendFilter mFilter2 = new GPUImageOverlayBlendFilter();
					mFilter2.setBitmap(getBitmapFromAsset(context, "polaroid/pol5_3_overlay.jpg"));
					
					GPUImageToneCurveFilter mFilter5 = new GPUImageToneCurveFilter();
					mFilter5.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.pol5c));
					
					filters.addFilter(mUnshrp);
					
					filters.addFilter(mguass);
					
					filters.addFilter(mFilter);
					
					filters.addFilter(mFilter5);
					
					filters.addFilter(mFilter1);
					
					filters.addFilter(mFilter2);
					
					
				}
					
				break;
			
			// The asset paths in this case have no "polaroid/" prefix, so these files are looked
			// up at the root of the assets folder.
			case 13:{

				  GPUImageSharpenFilter mUnshrp = new GPUImageSharpenFilter();
					mUnshrp.setSharpness(unsharpAlpha);
					GPUImageGaussianBlurFilter mGuassAlpha = new GPUImageGaussianBlurFilter();
					mGuassAlpha.setBlurSize(guassAlpha);
					
					
					GPUImageScreenBlendFilter mFilter = new GPUImageScreenBlendFilter();
					mFilter.setBitmap(getBitmapFromAsset(context, "pl01_screen.jpg"));
					
					GPUImageOverlayBlendFilter oVerlayblendFilter = new GPUImageOverlayBlendFilter();
					oVerlayblendFilter.setBitmap(getBitmapFromAsset(context, "pl02_overlay.jpg"));

					GPUImageToneCurveFilter mCurve = new GPUImageToneCurveFilter();
					mCurve.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.plc07));
					
					GPUImageOverlayBlendFilter mFilter1 = new GPUImageOverlayBlendFilter();
					mFilter1.setBitmap(getBitmapFromAsset(context, "pl03_overlay.jpg"));
					
					GPUImageScreenBlendFilter mFilter2 = new GPUImageScreenBlendFilter();
					mFilter2.setBitmap(getBitmapFromAsset(context, "pl04_screen.jpg"));
					
					
					filters.addFilter(mUnshrp);
					
					filters.addFilter(mGuassAlpha);

					filters.addFilter(mFilter);
					
					filters.addFilter(oVerlayblendFilter);
					
					filters.addFilter(mCurve);
					
					filters.addFilter(mFilter1);
					
					filters.addFilter(mFilter2);

					
					
				}

			break;
			
			
			// Two flat-colour blends, an overlay then a soft light, come before the curve. The
			// three asset blends follow it.
			case 14:{

						 GPUImageSharpenFilter mUnshrp = new GPUImageSharpenFilter();
						mUnshrp.setSharpness(unsharpAlpha);
						GPUImageGaussianBlurFilter mguass = new GPUImageGaussianBlurFilter();
						mguass.setBlurSize(guassAlpha);
						
						
						GPUImageOverlayBlendFilter oVerlayblendFilter = new GPUImageOverlayBlendFilter();
						Bitmap bmp = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
				  	    bmp.eraseColor(Color.parseColor("#8f8468"));
						oVerlayblendFilter.setBitmap(bmp);
						
						GPUImageSoftLightBlendFilter mFil = new GPUImageSoftLightBlendFilter();
						Bitmap bmp1 = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
				  	    bmp1.eraseColor(Color.parseColor("#82aad8"));
						mFil.setBitmap(bmp1);

						
						GPUImageOverlayBlendFilter morverlf1 = new GPUImageOverlayBlendFilter();
						morverlf1.setBitmap(getBitmapFromAsset(context, "polaroid/pl007a_1_overlay.jpg"));
						
						GPUImageScreenBlendFilter mfilter2 = new GPUImageScreenBlendFilter();
						mfilter2.setBitmap(getBitmapFromAsset(context, "polaroid/pl007a_2_screen.jpg"));
						
						GPUImageMultiplyBlendFilter mfilter4 = new GPUImageMultiplyBlendFilter();
						mfilter4.setBitmap(getBitmapFromAsset(context, "polaroid/pl007a_3_overlay.png"));
						
						GPUImageToneCurveFilter mFilter7 = new GPUImageToneCurveFilter();
						mFilter7.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.plc07a));
						
						
						filters.addFilter(mUnshrp);
						
						
						filters.addFilter(mguass);
						
						filters.addFilter(oVerlayblendFilter);
						
				
						filters.addFilter(mFil);
						
						filters.addFilter(mFilter7);
						
						filters.addFilter(morverlf1);
						
						filters.addFilter(mfilter2);
						
						filters.addFilter(mfilter4);
		
					}

				break;
				
				// The curve is added right after sharpen and blur, before the flat-colour multiply
				// blend it was created ahead of.
				case 15:{

					 GPUImageSharpenFilter mUnshrp = new GPUImageSharpenFilter();
					mUnshrp.setSharpness(unsharpAlpha);
					GPUImageGaussianBlurFilter mguass = new GPUImageGaussianBlurFilter();
					mguass.setBlurSize(guassAlpha);
					
					
					GPUImageMultiplyBlendFilter oVerlayblendFilter = new GPUImageMultiplyBlendFilter();
					Bitmap bmp = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
			  	    bmp.eraseColor(Color.parseColor("#e0fdff"));
					oVerlayblendFilter.setBitmap(bmp);
					
					GPUImageScreenBlendFilter mFil = new GPUImageScreenBlendFilter();
					mFil.setBitmap(getBitmapFromAsset(context, "polaroid/pla008_1_screen.jpg"));

					
					GPUImageOverlayBlendFilter morverlf1 = new GPUImageOverlayBlendFilter();
					morverlf1.setBitmap(getBitmapFromAsset(context, "polaroid/pla008_2_overlay.jpg"));
					
				
					
					GPUImageToneCurveFilter mFilter7 = new GPUImageToneCurveFilter();
					mFilter7.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.plc008));
					
					
					GPUImageMultiplyBlendFilter mFilter8 = new GPUImageMultiplyBlendFilter();
					mFilter8.setBitmap(getBitmapFromAsset(context, "polaroid/pla008_3_multiply.png"));
					
					
					filters.addFilter(mUnshrp);
					
					
					filters.addFilter(mguass);
					
					filters.addFilter(mFilter7);
					
					filters.addFilter(oVerlayblendFilter);
					
					filters.addFilter(mFil);
					
					
					
					filters.addFilter(morverlf1);
					
					
					filters.addFilter(mFilter8);
					
			
				}

					
			break;
			
			// Follows the same layout as case 15, but with a saturation filter at 0.5f where case
			// 15 has a screen blend. It also has its own asset and curve set.
			case 16:{

			 GPUImageSharpenFilter mUnshrp = new GPUImageSharpenFilter();
			mUnshrp.setSharpness(unsharpAlpha);
			GPUImageGaussianBlurFilter mguass = new GPUImageGaussianBlurFilter();
			mguass.setBlurSize(guassAlpha);
			
			
			GPUImageMultiplyBlendFilter oVerlayblendFilter = new GPUImageMultiplyBlendFilter();
			Bitmap bmp = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
	  	    bmp.eraseColor(Color.parseColor("#e0fdff"));
			oVerlayblendFilter.setBitmap(bmp);
			
			GPUImageSaturationFilter mFil = new GPUImageSaturationFilter();
			mFil.setSaturation(0.5f);

			
			GPUImageOverlayBlendFilter morverlf1 = new GPUImageOverlayBlendFilter();
			morverlf1.setBitmap(getBitmapFromAsset(context, "polaroid/pl008b_1_overlay.jpg"));
			
			GPUImageScreenBlendFilter mfilter = new GPUImageScreenBlendFilter();
			mfilter.setBitmap(getBitmapFromAsset(context, "polaroid/pl008b_2_screen.jpg"));
			
			GPUImageToneCurveFilter mFilter7 = new GPUImageToneCurveFilter();
			mFilter7.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.pl008bc));
			
			
			GPUImageMultiplyBlendFilter mFilter8 = new GPUImageMultiplyBlendFilter();
			mFilter8.setBitmap(getBitmapFromAsset(context, "polaroid/pl008b_3_multiply.png"));
			
			
			filters.addFilter(mUnshrp);
			
			
			filters.addFilter(mguass);
			
			filters.addFilter(mFilter7);
			
			filters.addFilter(oVerlayblendFilter);
			
			filters.addFilter(mFil);
			
			
			
			filters.addFilter(morverlf1);
			
			filters.addFilter(mfilter);
			
			filters.addFilter(mFilter8);
	
		}

			
		break;
		
			
		// No curve until near the end: a saturation of 0.6f and then the curve come after three
		// asset blends. A multiply blend closes the chain.
		case 17:{

		       GPUImageSharpenFilter mUnshrp = new GPUImageSharpenFilter();
				mUnshrp.setSharpness(unsharpAlpha);
				GPUImageGaussianBlurFilter mguass = new GPUImageGaussianBlurFilter();
				mguass.setBlurSize(guassAlpha);
				
				GPUImageScreenBlendFilter mFilter = new GPUImageScreenBlendFilter();
				mFilter.setBitmap(getBitmapFromAsset(context, "polaroid/pl9_1_screen.jpg"));
				
				GPUImageOverlayBlendFilter mfilter1 = new GPUImageOverlayBlendFilter();
				mfilter1.setBitmap(getBitmapFromAsset(context, "polaroid/pl9_2_overlay.png"));
				
				GPUImageOverlayBlendFilter mfilter3 = new GPUImageOverlayBlendFilter();
				mfilter3.setBitmap(getBitmapFromAsset(context, "polaroid/pl9_3_overlay.jpg"));

				GPUImageSaturationFilter mfilter5 = new GPUImageSaturationFilter();
				mfilter5.setSaturation(0.6f);
				
				GPUImageToneCurveFilter mfilter6 = new GPUImageToneCurveFilter();
				mfilter6.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.pl9n));
				
				GPUImageMultiplyBlendFilter mfilter7 = new GPUImageMultiplyBlendFilter();
				mfilter7.setBitmap(getBitmapFromAsset(context, "polaroid/pl9_4_multiply.jpg"));
				
				
		
				
				filters.addFilter(mUnshrp);
				
				filters.addFilter(mguass);
				
				filters.addFilter(mFilter);
				
				filters.addFilter(mfilter1);
			
				filters.addFilter(mfilter3);
				
				filters.addFilter(mfilter5);
				
				filters.addFilter(mfilter6);
				
				filters.addFilter(mfilter7);
				
			
			
			}
				
			break;
				
				
				
			// The curve is added before the overlay and screen blends it was created after.
			case 18:{

			       GPUImageSharpenFilter mUnshrp = new GPUImageSharpenFilter();
					mUnshrp.setSharpness(unsharpAlpha);
					GPUImageGaussianBlurFilter mguass = new GPUImageGaussianBlurFilter();
					mguass.setBlurSize(guassAlpha);
					
					
					GPUImageOverlayBlendFilter oVerlayblendFilter = new GPUImageOverlayBlendFilter();
					oVerlayblendFilter.setBitmap(getBitmapFromAsset(context, "polaroid/pl010_1_overlay.jpg"));
					
					GPUImageScreenBlendFilter mFil = new GPUImageScreenBlendFilter();
					mFil.setBitmap(getBitmapFromAsset(context, "polaroid/pl010_2_screen.jpg"));
					
					GPUImageToneCurveFilter mFilter7 = new GPUImageToneCurveFilter();
					mFilter7.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.pl010c));
					
				
					filters.addFilter(mUnshrp);
					
					
					filters.addFilter(mguass);
					
					filters.addFilter(mFilter7);
					
					filters.addFilter(oVerlayblendFilter);
					
					filters.addFilter(mFil);	
			}

				
			break;
			
			
			// mFil3, the soft-light blend, is added before mFil2, a screen blend, even though it
			// was created after it. The saturation of 0.5f is applied after the curve.
			case 19:{

		       GPUImageSharpenFilter mUnshrp = new GPUImageSharpenFilter();
				mUnshrp.setSharpness(unsharpAlpha);
				GPUImageGaussianBlurFilter mguass = new GPUImageGaussianBlurFilter();
				mguass.setBlurSize(guassAlpha);
				
				
				GPUImageScreenBlendFilter oVerlayblendFilter = new GPUImageScreenBlendFilter();
				oVerlayblendFilter.setBitmap(getBitmapFromAsset(context, "polaroid/pl012_1_screen.jpg"));
				
				GPUImageSaturationFilter mSat = new GPUImageSaturationFilter();
				mSat.setSaturation(0.5f);
				
				GPUImageScreenBlendFilter mFil1 = new GPUImageScreenBlendFilter();
				mFil1.setBitmap(getBitmapFromAsset(context, "polaroid/pl012_2_screen.jpg"));
				
				
				GPUImageScreenBlendFilter mFil2 = new GPUImageScreenBlendFilter();
				mFil2.setBitmap(getBitmapFromAsset(context, "polaroid/pl012_3_screen.jpg"));
				
				
				GPUImageSoftLightBlendFilter mFil3 = new GPUImageSoftLightBlendFilter();
				mFil3.setBitmap(getBitmapFromAsset(context, "polaroid/pl012_3_soft.jpg"));

				
				GPUImageToneCurveFilter mFilter7 = new GPUImageToneCurveFilter();
				mFilter7.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.pl012c));

				filters.addFilter(mUnshrp);
				
				
				filters.addFilter(mguass);
				
				filters.addFilter(oVerlayblendFilter);


				filters.addFilter(mFilter7);
				
				
				
				filters.addFilter(mSat);
				
				filters.addFilter(mFil1);
				
				filters.addFilter(mFil3);
				
				filters.addFilter(mFil2);
		
		
			}
			
			break;
			
			
			
			// Three soft-light blends in a row, then the curve last.
			case 20:{

				  GPUImageSharpenFilter mUnshrp = new GPUImageSharpenFilter();
					mUnshrp.setSharpness(unsharpAlpha);
					GPUImageGaussianBlurFilter mguass = new GPUImageGaussianBlurFilter();
					mguass.setBlurSize(guassAlpha);
					
					
					GPUImageSoftLightBlendFilter oVerlayblendFilter = new GPUImageSoftLightBlendFilter();
					oVerlayblendFilter.setBitmap(getBitmapFromAsset(context, "polaroid/pl014_1_soft.jpg"));

					GPUImageSoftLightBlendFilter mFil1 = new GPUImageSoftLightBlendFilter();
					mFil1.setBitmap(getBitmapFromAsset(context, "polaroid/pl014_2_soft.jpg"));
					
					
					GPUImageSoftLightBlendFilter mFil2 = new GPUImageSoftLightBlendFilter();
					mFil2.setBitmap(getBitmapFromAsset(context, "polaroid/pl014_3_soft.jpg"));
					
					
					GPUImageToneCurveFilter mFilter7 = new GPUImageToneCurveFilter();
					mFilter7.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.pl014c));

					filters.addFilter(mUnshrp);
					
					
					filters.addFilter(mguass);
					
					filters.addFilter(oVerlayblendFilter);
					
					filters.addFilter(mFil1);
			
					filters.addFilter(mFil2);

					filters.addFilter(mFilter7);
				
				}

				
			break;
			
			
			// A flat-colour multiply comes first, then the curve, then an overlay and a screen
			// blend from assets.
			case 21:{

			       GPUImageSharpenFilter mUnshrp = new GPUImageSharpenFilter();
					mUnshrp.setSharpness(unsharpAlpha);
					GPUImageGaussianBlurFilter mguass = new GPUImageGaussianBlurFilter();
					mguass.setBlurSize(guassAlpha);
					
					
					GPUImageMultiplyBlendFilter oVerlayblendFilter = new GPUImageMultiplyBlendFilter();
					Bitmap bmp = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
			  	    bmp.eraseColor(Color.parseColor("#fffaa3"));
					oVerlayblendFilter.setBitmap(bmp);
					
					GPUImageOverlayBlendFilter mFil = new GPUImageOverlayBlendFilter();
					mFil.setBitmap(getBitmapFromAsset(context, "polaroid/pl015_1_overlay.jpg"));

					GPUImageScreenBlendFilter mfil3 = new GPUImageScreenBlendFilter();
					mfil3.setBitmap(getBitmapFromAsset(context, "polaroid/pl015_1_screen.jpg"));
					
					
					GPUImageToneCurveFilter mFilter7 = new GPUImageToneCurveFilter();
					mFilter7.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.pl015c));
					
					filters.addFilter(mUnshrp);
					
					
					filters.addFilter(mguass);
					
					filters.addFilter(oVerlayblendFilter);
					
					filters.addFilter(mFilter7);

					filters.addFilter(mFil);
					
					filters.addFilter(mfil3);
					
					
					
				
				}

				
			break;
			
			
			
			
			// Same filters as case 21 apart from colours and assets, but here the curve is added
			// last, after the overlay and screen blends.
			case 22:{

			       GPUImageSharpenFilter mUnshrp = new GPUImageSharpenFilter();
					mUnshrp.setSharpness(unsharpAlpha);
					GPUImageGaussianBlurFilter mguass = new GPUImageGaussianBlurFilter();
					mguass.setBlurSize(guassAlpha);
					
					
					GPUImageMultiplyBlendFilter oVerlayblendFilter = new GPUImageMultiplyBlendFilter();
					Bitmap bmp = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
			  	    bmp.eraseColor(Color.parseColor("#ffdefd"));
					oVerlayblendFilter.setBitmap(bmp);
					
					GPUImageOverlayBlendFilter mFil = new GPUImageOverlayBlendFilter();
					mFil.setBitmap(getBitmapFromAsset(context, "polaroid/pl017_1_overlay.jpg"));

					GPUImageScreenBlendFilter mfil3 = new GPUImageScreenBlendFilter();
					mfil3.setBitmap(getBitmapFromAsset(context, "polaroid/pl017_2_screen.jpg"));
					
					
					GPUImageToneCurveFilter mFilter7 = new GPUImageToneCurveFilter();
					mFilter7.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.pl017c));
					
					filters.addFilter(mUnshrp);
					
					
					filters.addFilter(mguass);
					
					filters.addFilter(oVerlayblendFilter);
					
					filters.addFilter(mFil);

					filters.addFilter(mfil3);
					
					filters.addFilter(mFilter7);
					
					
				
				}

				
			break;
			
			
			
			
			// Four asset blends (screen, multiply, soft light, overlay) in creation order, with
			// the curve added last.
			case 23:{

			       GPUImageSharpenFilter mUnshrp = new GPUImageSharpenFilter();
					mUnshrp.setSharpness(unsharpAlpha);
					GPUImageGaussianBlurFilter mguass = new GPUImageGaussianBlurFilter();
					mguass.setBlurSize(guassAlpha);
					
					
					GPUImageScreenBlendFilter oVerlayblendFilter = new GPUImageScreenBlendFilter();
					oVerlayblendFilter.setBitmap(getBitmapFromAsset(context, "polaroid/pl018_1_screen.jpg"));
					
					GPUImageMultiplyBlendFilter mfil3 = new GPUImageMultiplyBlendFilter();
					mfil3.setBitmap(getBitmapFromAsset(context, "polaroid/pl018_2_multiply.png"));
					
					GPUImageSoftLightBlendFilter mfil5 = new GPUImageSoftLightBlendFilter();
					mfil5.setBitmap(getBitmapFromAsset(context, "polaroid/pl018_3_soft.png"));
					
					
					GPUImageOverlayBlendFilter mfil6 = new GPUImageOverlayBlendFilter();
					mfil6.setBitmap(getBitmapFromAsset(context, "polaroid/pl018_4_overlay.jpg"));
					
					GPUImageToneCurveFilter mFilter7 = new GPUImageToneCurveFilter();
					mFilter7.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.pl018c));
					
					filters.addFilter(mUnshrp);
					
					filters.addFilter(mguass);
					
					filters.addFilter(oVerlayblendFilter);
					
					filters.addFilter(mfil3);
					
					filters.addFilter(mfil5);

					filters.addFilter(mfil6);
					
					filters.addFilter(mFilter7);
					
					
				
				}

			break;
				
		// The flat-colour soft light and the curve come before a saturation of 0.7f. The screen
		// blend is added last, so it acts on the partly desaturated image.
		case 24:{
					
				 GPUImageSharpenFilter mUnshrp = new GPUImageSharpenFilter();
					mUnshrp.setSharpness(unsharpAlpha);
					GPUImageGaussianBlurFilter mguass = new GPUImageGaussianBlurFilter();
					mguass.setBlurSize(guassAlpha);
					
					
					GPUImageOverlayBlendFilter oVerlayblendFilter = new GPUImageOverlayBlendFilter();
					oVerlayblendFilter.setBitmap(getBitmapFromAsset(context, "polaroid/pl019_1_overlay.jpg"));
					
					GPUImageSoftLightBlendFilter mfil3 = new GPUImageSoftLightBlendFilter();
					 Bitmap bmp = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
				  	    bmp.eraseColor(Color.parseColor("#539796"));
					mfil3.setBitmap(bmp);
					
					GPUImageSaturationFilter mfil2 = new GPUImageSaturationFilter();
					mfil2.setSaturation(0.7f);
					
					GPUImageScreenBlendFilter mfil1 = new GPUImageScreenBlendFilter();
					mfil1.setBitmap(getBitmapFromAsset(context, "polaroid/pl019_2_screen.jpg"));
					
				
					GPUImageToneCurveFilter mFilter7 = new GPUImageToneCurveFilter();
					mFilter7.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.pl019c));
					
					filters.addFilter(mUnshrp);
					
					filters.addFilter(mguass);
					
					filters.addFilter(oVerlayblendFilter);
					
					filters.addFilter(mfil3);
					
					
					
					filters.addFilter(mFilter7);
					
					
					filters.addFilter(mfil2);

					filters.addFilter(mfil1);
					
					
				
				}
		
		break;
		
		// mFilter72, loaded from the _1 curve resource, is added before mFilter71 from _2. Both
		// come before the three asset blends.
		case 25:{

		 GPUImageSharpenFilter mUnshrp = new GPUImageSharpenFilter();
			mUnshrp.setSharpness(unsharpAlpha);
			GPUImageGaussianBlurFilter mguass = new GPUImageGaussianBlurFilter();
			mguass.setBlurSize(guassAlpha);
			
			GPUImageSoftLightBlendFilter mfil3 = new GPUImageSoftLightBlendFilter();
			mfil3.setBitmap(getBitmapFromAsset(context, "polaroid/pl021_1_soft.png"));
			
			GPUImageMultiplyBlendFilter mfil1 = new GPUImageMultiplyBlendFilter();
			mfil1.setBitmap(getBitmapFromAsset(context, "polaroid/pl021_2_multiply.png"));
			
			GPUImageSoftLightBlendFilter mfil2 = new GPUImageSoftLightBlendFilter();
			mfil2.setBitmap(getBitmapFromAsset(context, "polaroid/pl021_3_soft.jpg"));
			
			GPUImageToneCurveFilter mFilter72 = new GPUImageToneCurveFilter();
			mFilter72.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.pl021c_1));
			
		
			GPUImageToneCurveFilter mFilter71 = new GPUImageToneCurveFilter();
			mFilter71.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.pl021c_2));
			
			filters.addFilter(mUnshrp);
			
			filters.addFilter(mguass);
			filters.addFilter(mFilter72);
			
			filters.addFilter(mFilter71);
			
			filters.addFilter(mfil3);
			
			
			
			filters.addFilter(mfil1);

			filters.addFilter(mfil2);
	
	
		}
		
		break;
		
		// The two curves are separated: one runs before the first multiply blend, the other after
		// it.
		case 26:{
			
			GPUImageSharpenFilter mUnshrp = new GPUImageSharpenFilter();
			mUnshrp.setSharpness(unsharpAlpha);
			GPUImageGaussianBlurFilter mguass = new GPUImageGaussianBlurFilter();
			mguass.setBlurSize(guassAlpha);
			
			GPUImageMultiplyBlendFilter mfil1 = new GPUImageMultiplyBlendFilter();
			mfil1.setBitmap(getBitmapFromAsset(context, "polaroid/pl023_1_multiply.jpg"));
			
			GPUImageSoftLightBlendFilter mfil3 = new GPUImageSoftLightBlendFilter();
			mfil3.setBitmap(getBitmapFromAsset(context, "polaroid/pl023_2_soft.png"));
			
			GPUImageMultiplyBlendFilter mfil2 = new GPUImageMultiplyBlendFilter();
			mfil2.setBitmap(getBitmapFromAsset(context, "polaroid/pl023_3_multiply.png"));
			
			
			GPUImageSoftLightBlendFilter mfil4 = new GPUImageSoftLightBlendFilter();
			mfil4.setBitmap(getBitmapFromAsset(context, "polaroid/pl023_4_soft.jpg"));
			
			GPUImageOverlayBlendFilter mfil5 = new GPUImageOverlayBlendFilter();
			mfil5.setBitmap(getBitmapFromAsset(context, "polaroid/pl023_5_overlay.png"));
			
			GPUImageToneCurveFilter mFilter72 = new GPUImageToneCurveFilter();
			mFilter72.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.pl023c_1));
			
			
		
			GPUImageToneCurveFilter mFilter71 = new GPUImageToneCurveFilter();
			mFilter71.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.pl023c_2));
			
			filters.addFilter(mUnshrp);
			
			filters.addFilter(mguass);
			filters.addFilter(mFilter72);
			
			filters.addFilter(mfil1);
			
			filters.addFilter(mFilter71);
			
			filters.addFilter(mfil3);
			
			
			
			filters.addFilter(mfil2);

			filters.addFilter(mfil4);
			
			filters.addFilter(mfil5);
		
		
		
		}
		
		break;

		// The flat-colour screen blend is followed by the curve. The asset screen blend, a
		// saturation of 0.65f and the overlay come after.
		case 27:{

			GPUImageSharpenFilter mUnshrp = new GPUImageSharpenFilter();
			mUnshrp.setSharpness(unsharpAlpha);
			GPUImageGaussianBlurFilter mguassAlpha = new GPUImageGaussianBlurFilter();
			mguassAlpha.setBlurSize(guassAlpha);
			
		
			GPUImageScreenBlendFilter mSCREEN = new GPUImageScreenBlendFilter();
			 Bitmap bmp = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		  	    bmp.eraseColor(Color.parseColor("#013436"));
			mSCREEN.setBitmap(bmp);
			
			
			GPUImageScreenBlendFilter mfilter = new GPUImageScreenBlendFilter();
			mfilter.setBitmap(getBitmapFromAsset(context, "polaroid/pl024_1_screen.jpg"));
			
			GPUImageSaturationFilter mSAT = new GPUImageSaturationFilter();
			mSAT.setSaturation(0.65f);
			
			GPUImageOverlayBlendFilter mOVR = new GPUImageOverlayBlendFilter();
			mOVR.setBitmap(getBitmapFromAsset(context, "polaroid/pl024_2_overlay.jpg"));
			
			GPUImageToneCurveFilter mCurve = new GPUImageToneCurveFilter();
			mCurve.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.pl024c));
			

			
			
			filters.addFilter(mUnshrp);
			
			filters.addFilter(mguassAlpha);
			
			
			
			filters.addFilter(mSCREEN);
			
			filters.addFilter(mCurve);
			
			
			filters.addFilter(mfilter);
			
			filters.addFilter(mSAT);

			filters.addFilter(mOVR);
		
	
		}
			
			break;
	
		}	
		// Returned directly. The default path and any unmatched polaroidSelected value reach here
		// with no filters added.
		return filters;
	}
	/**
	 * Returns the decoded bitmap for an asset path. If the asset cannot be opened, the error is
	 * only printed and null is returned.
	 */
	private static Bitmap getBitmapFromAsset(Context context, String strName) {
		AssetManager assetManager = context.getAssets();

		InputStream istr = null;
		Bitmap bitmap = null;
		try {
			istr = assetManager.open(strName);
			// BitmapFactory.decodeStream returns null when the data is not a decodable image. That
			// null is returned just like a failed open.
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
		} catch (IOException e) {
			// The IOException is only printed, and the method goes on to return the bitmap
			// variable, which is still null.
			e.printStackTrace();
		}
		return bitmap;
	}
}
