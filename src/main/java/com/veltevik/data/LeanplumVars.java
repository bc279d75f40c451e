/*
 * Declares remotely controlled Leanplum variables as static fields, starts Leanplum once with them
 * registered, and turns their string values into enum choices for a recommendation title and a
 * thumbnail sticker. The nested helpers read the fields at call time and report clicks as Leanplum
 * events tagged with the current choice.
 */
package com.veltevik.data;

import android.app.Application;
import android.content.Context;

import com.leanplum.Leanplum;
import com.leanplum.LeanplumActivityHelper;
import com.leanplum.annotations.Parser;
import com.leanplum.annotations.Variable;
import com.leanplum.callbacks.VariablesChangedCallback;
import com.veltevik.util.Log;

/* This class contains variables defined at LeanPlum server remotely.
 */
public class LeanplumVars {
	/**
	 * Registered as Leanplum variables in setup; the empty defaults stay until the server supplies
	 * values, and empty values resolve to the A choices.
	 */
	@Variable
	public static String wideThumbnailStickerType = "";
	
	@Variable
	public static String userRecommendationTitleType = "";
	@Variable
	public static String userRecommendationTitle = "";
	
	public static void setup(Context appContext) {
		Log.d(null);
		
		// This guard makes repeated setup calls do nothing once Leanplum is running.
		if (Leanplum.hasStarted()) {
			if (Log.DEBUG)
				Log.d("{setup} LeanPlum is already setup");
		} else {
			// Lifecycle callbacks need an Application, so a plain Context skips this step and goes
			// straight to configuration.
			if (appContext instanceof Application) {
				Leanplum.setApplicationContext(appContext);
				LeanplumActivityHelper.enableLifecycleCallbacks(
						(Application) appContext);
			}
			
			Leanplum.setAppIdForProductionMode(
					"YOUR_LEANPLUM_APP_ID",
					"YOUR_LEANPLUM_PRODUCTION_KEY");
			// Registers the annotated fields before start, so their defaults are in place when
			// start runs.
			Parser.parseVariablesForClasses(LeanplumVars.class);
			Leanplum.addVariablesChangedHandler(new VariablesChangedCallback() {
				@Override
				public void variablesChanged() {
					if (Log.DEBUG) Log.d("-- the var has arrived. -- [" + userRecommendationTitleType + "]");					
					if (Log.DEBUG) Log.d("-- the var has arrived. -- [" + userRecommendationTitle + "]");					
					if (Log.DEBUG) Log.d("-- the var has arrived. -- [" + wideThumbnailStickerType + "]");
				}
			});
			Leanplum.start(appContext);
		}
	}
	
	public static class UserRecommendationTitle {
		public static final String REMOTELY_DEFINED_VAR_NAME_TITLE_TYPE_A = "TYPE_A";
		public static final String REMOTELY_DEFINED_VAR_NAME_TITLE_TYPE_B = "TYPE_B";
		public static final String REMOTELY_DEFINED_VAR_NAME_TITLE_TYPE_C = "TYPE_C";
		
		public enum UserRecommendationTitleType {
			TYPE_A, TYPE_B, TYPE_C
		}
		
		public static UserRecommendationTitleType getUserRecommendationTitleType() {
			if (Log.DEBUG) Log.d(null);
			
			// Exact, case-sensitive match: "TYPE_C" gives TYPE_C, "TYPE_B" gives TYPE_B, and
			// anything else, the empty default included, gives TYPE_A.
			return REMOTELY_DEFINED_VAR_NAME_TITLE_TYPE_C.equals(userRecommendationTitleType)
					? UserRecommendationTitleType.TYPE_C
					: REMOTELY_DEFINED_VAR_NAME_TITLE_TYPE_B.equals(userRecommendationTitleType)
					? UserRecommendationTitleType.TYPE_B
					: UserRecommendationTitleType.TYPE_A;
		}

		public static String getUserRecommendationTitleByString() {
			if (Log.DEBUG) Log.d(null);
			
			return userRecommendationTitle;
		}
		
		public static void sendUserRecommendationListItemClickInfo() {
			if (Log.DEBUG) Log.d("{sendUserRecommendationListItemClickInfo} [" + getUserRecommendationTitleType().name() + "]");
			
			Leanplum.track("Click_UserRecommendationDeal",
					getUserRecommendationTitleType().name());
		}
	}
	
	public static class ThumbnailSticker {
		public enum ThumbnailStickerType {
			Sticker_A, Sticker_B, Sticker_C
		}
		
		public static ThumbnailStickerType getThumbnailStickerType() {
			return ThumbnailStickerType.Sticker_C.name().equals(wideThumbnailStickerType)
					? ThumbnailStickerType.Sticker_C
					: ThumbnailStickerType.Sticker_B.name().equals(wideThumbnailStickerType)
					? ThumbnailStickerType.Sticker_B
					: ThumbnailStickerType.Sticker_A;
		}
		
		public static void sendThumbnailStickerTypeClickInfo() {
			if (Log.DEBUG) Log.d("{sendThumbnailStickerTypeClickInfo} [" + getThumbnailStickerType().name() + "]");
			
			// Sends the raw variable string, not the resolved enum name, so with the empty default
			// the event parameter is empty while getThumbnailStickerType reports Sticker_A.
			Leanplum.track("Click_WideView",
					wideThumbnailStickerType);
		}
	}
}
