/*
 * Runs an on-screen keypad inside a Dialog and keeps what the user types only as encrypted 16-byte
 * blocks, plus a string of random placeholder characters of the same length. init parses the
 * caller's Intent into a new TransKeyState and creates the TransKeyCipher with its key, so it must
 * run before showKeypad, which picks the keypad type and pixel width and calls show(); show() then
 * runs onCreate, which binds views, and onStart, which builds the KeypadViewDialog. Each key
 * arrives in onKey and is routed to deletion, keypad switching, completion, cancel or
 * acceptKeyInput, which encrypts and appends a block and draws a dot or masked view in dotsLayout.
 * On completion writeResultExtras packs hex ciphertext, keyed hashes and padding blocks into an
 * Intent for ITransKeyActionListener.done; on cancel the listener's cancel receives an Intent with
 * optional error extras.
 */
package com.quarira.transkey;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarira.transkey.crypto.KeyDerivation;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

import unnamed.BackspaceImageView;
import unnamed.MaskTextView;
import unnamed.SecureInfoClickListener;
import unnamed.BlankTextView;
import unnamed.HideRunnable;
import unnamed.BulletImageView;
import unnamed.ErrorOkClickListener;
import unnamed.CompleteClickListener;
import unnamed.CancelClickListener;
import unnamed.MaskImageView;

/**
 * Acts as its own keypad action listener (onKey, onDrawPopup) and as the click listener for the
 * clear button, so every input path ends in methods of this class.
 */
public class TransKeyDialog extends Dialog implements View.OnClickListener,
        IKeypadActionListener {

	/**
	 * Used for resource lookups by name and, when preventCapture is set, cast to Activity in init,
	 * so it must then be an Activity.
	 */
	private Context context;
	int inputTextSize = 0;
	/**
	 * The keypad currently on screen; createKeypad replaces it on every keypad switch and it stays
	 * null until onStart first builds one.
	 */
	private KeypadViewDialog keypad;
	/**
	 * hide_runnable is posted on this handler after a dot is added and removed before finishing,
	 * cancelling, clearing or deleting, so a pending hide never fires on stale dots.
	 */
	private Handler handler = new Handler();
	private Runnable hide_runnable = new HideRunnable(this);
	/**
	 * Created fresh by readIntent; it is null until init runs, and nearly every method reads it.
	 */
	private TransKeyState state = null;
	/**
	 * Told about the dialog and its title view at the end of onCreate.
	 */
	TransKeyDialogListener dialogListener;

	String cachedText = null;
	String labelText = null;
	String unusedText = null;

	// keypad ----------------
	private SoundPool soundPool;
	/**
	 * Stays 0 when no sound resource was found; playKeySound checks it before playing.
	 */
	private int soundId;

	/**
	 * Set by showKeypad before show() and read by onCreate to pick the layout and by onStart to
	 * build the keypad; 4 selects the narrow layout and width limits.
	 */
	int keypadType;
	/**
	 * Pixels, derived in readIntent from a dp extra times scaledDensity, and passed to every
	 * keypad except type 4.
	 */
	int keypadMargin = 0;

	// for Views -----------------------
	private LinearLayout dotsLayout;
	private EditText inputField;

	/**
	 * Clear button; it is shown only while there is input and only when clearButtonEnabled is set.
	 */
	ImageButton backButton = null;
	// resource --------------------
	Resources resources;
	private HorizontalScrollView dotsScrollView;
	/**
	 * Reused between max-length alerts so a new message replaces the old text instead of stacking
	 * toasts; onClick cancels it on clear.
	 */
	Toast toast = null;

	/**
	 * Holds exactly the current keypad view: createKeypad removes all children before adding the
	 * new one.
	 */
	private FrameLayout keypadContainer;
	/**
	 * With the shift option on, true keeps the upper-case keypad after a key is typed; false makes
	 * acceptKeyInput drop back to the lower keypad after one key.
	 */
	boolean shiftToggled;

	boolean clearButtonEnabled;
	/**
	 * When true, init puts FLAG_SECURE on the host Activity window.
	 */
	boolean preventCapture;

	/**
	 * Set true right before dismiss() on finish or cancel paths and reset to false after show();
	 * dismissWithError wipes the input only when it is set.
	 */
	private boolean dismissed;
	/**
	 * Seconds before hide_runnable runs after a key; multiplied by 1000 for postDelayed, so the
	 * default 2 gives 2000 ms.
	 */
	int hideDelaySeconds;

	/**
	 * Pushed to Utils before every keypad build and by setReArrangeKeapad.
	 */
	boolean reArrangeKeypad;
	private View cancelNaviButton;
	/**
	 * Read in onCreate to show or hide the cancel navigation button, so setting it after the
	 * dialog is created changes only the enabled state.
	 */
	private boolean cancelNaviEnabled;
	private View completeNaviButton;
	private boolean completeNaviEnabled;
	/**
	 * Keypad width in pixels; showKeypad computes it, switchKeypad reuses it, and onStart falls
	 * back to it when the keypad reports no width.
	 */
	private int keypadWidth;
	/**
	 * Default cap for keypadWidthSetting on keypads other than type 4; narrowKeypadWidth is the
	 * default for type 4.
	 */
	private final int defaultKeypadWidth;
	private final int narrowKeypadWidth;
	/**
	 * Upper limit for the automatic width, read from the Intent and clamped by the two-argument
	 * showKeypad.
	 */
	private int keypadWidthSetting;
	/**
	 * When true, bytes 2 to 15 of each key block are filled with random bytes, so pressing the
	 * same key twice gives different plaintext blocks; when false that filler stays zero.
	 */
	boolean sameKeyEncrypt;

	/**
	 * Both navigation listeners are built once here and attached in onCreate.
	 */
	private View.OnClickListener cancelClickListener;
	private View.OnClickListener completeClickListener;

	/**
	 * Converts dp values from the Intent to pixels and gives the 3dp right margin of masked
	 * characters.
	 */
	private float scaledDensity;

	/**
	 * Receives done or cancel with the result Intent; onClick ignores the clear button entirely
	 * while it is null.
	 */
	ITransKeyActionListener listener;
	/**
	 * Optional; gets input(0) after an accepted key, input(1) after a delete key and input(2)
	 * after the clear button.
	 */
	ITransKeyActionListenerEx listenerEx;

	/**
	 * Bytes read from the Intent; with cipher type 1 they are turned into the secure key by
	 * generateKey.
	 */
	byte[] presetKey;

	/**
	 * Created in readIntent from the algorithm extra, so init must run before any method that
	 * touches the key.
	 */
	private TransKeyCipher cipher;

	/**
	 * Sets defaults that readIntent later overrides from the Intent; the cipher and state are not
	 * created here.
	 */
	public TransKeyDialog(Context context) {
		super(context);
		this.context = context;
		this.emptyString = "";
		this.shiftToggled = false;
		this.clearButtonEnabled = true;
		this.preventCapture = false;
		this.hideDelaySeconds = 2;
		this.reArrangeKeypad = true;

		this.cancelNaviButton = null;
		this.cancelNaviEnabled = false;
		this.completeNaviButton = null;
		this.completeNaviEnabled = false;

		this.keypadWidth = 0;
		this.defaultKeypadWidth = 600;
		this.narrowKeypadWidth = 300;
		this.keypadWidthSetting = 0;

		this.sameKeyEncrypt = true;
		this.presetKey = null;

		this.cancelClickListener = new CancelClickListener(this);
		this.completeClickListener = new CompleteClickListener(this);

		resources = context.getResources();
		scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
	}

	/**
	 * Drawable name used for a masked dot and for the invisible image next to the cursor.
	 */
	static String passwordImageName = "transkey_input_password";
	/**
	 * rebuildDots uses indices 0 to 3 as image name prefixes, chosen by the class of the decrypted
	 * character.
	 */
	static String[] imagePrefixes = {
			RecycleUtils.reverseXorText(""), KeyHasher.decodeText(""),
			RecycleUtils.reverseXorText(""), KeyHasher.decodeText(""),
			RecycleUtils.reverseXorText("") };

	/**
	 * Text given to each masked placeholder view, so the typed character never appears in a view.
	 */
	final private String emptyString;

	/**
	 * Makes the space key unclickable once the input is full on any keypad except type 4, and
	 * clickable otherwise; it does nothing before a keypad or state exists.
	 */
	private void updateSpaceKey() {
		if (keypad == null)
			return;
		if (state == null)
			return;

		if ((keypad.keypadType != 4)
				&& (state.inputLength == state.maxLength)) {
			KeyButton spaceKey = keypad.getSpaceKey();
			if (spaceKey != null)
				spaceKey.setClickable(false);
		} else {
			KeyButton spaceKey = keypad.getSpaceKey();
			if (spaceKey != null)
				spaceKey.setClickable(true);
		}
	}

	/**
	 * Rebuilds the keypad at the stored pixel width; it is the only way keypad types change after
	 * onStart.
	 */
	private void switchKeypad(int to_keypad_type) {
		createKeypad(to_keypad_type, keypadWidth);
	}

	/**
	 * Hides the old keypad, builds a new KeypadViewDialog for the requested type and swaps it into
	 * keypadContainer. Type 4 uses a separate constructor without margins or symbol settings, and
	 * only types 4 and 5 store their key table in state.keyArray[0]. A type outside 4 to 9 builds
	 * nothing, so the previous keypad is made visible and re-added.
	 */
	private void createKeypad(int to_keypad_type, int keypad_width) {
		// The rearrange setting is handed to Utils before construction so the new keypad is built
		// with it.
		Utils.setReArrangeKeypad(context, reArrangeKeypad);

		if (keypad != null)
			keypad.setVisibility(View.INVISIBLE);

		// For type 4 state.keypadType is not updated here, unlike the other types below.
		if (to_keypad_type == 4) {
			keypad = new KeypadViewDialog(context,
					4, 2, state.inputLength,
					state.sequentialKey, keypad_width, state.playSound,
					state.buttonListenerType, state.keypadTopMargin,
					state.keypadHighestTopMargin, state.useTalkBack,
					state.supportSpeakPassword, state.language);
			keypad.setKeypadActionListener(this);
			state.keyArray[0] = keypad.keyTable;
		} else {
			if (to_keypad_type == 5) {
				keypad = new KeypadViewDialog(context, to_keypad_type, 5,
						state.inputLength, state.sequentialKey, keypadMargin,
						state.keypadTopMargin, state.keypadHighestTopMargin,
						state.disableSymbol, keypad_width, state.playSound,
						state.buttonListenerType, state.useTalkBack,
						state.supportSpeakPassword, shiftToggled, state.language);
				keypad.setKeypadActionListener(this);
				state.keyArray[0] = keypad.keyTable;
			} else if (to_keypad_type == 6) {
				keypad = new KeypadViewDialog(context, to_keypad_type, 5,
						state.inputLength, state.sequentialKey, keypadMargin,
						state.keypadTopMargin, state.keypadHighestTopMargin,
						state.disableSymbol, keypad_width, state.playSound,
						state.buttonListenerType, state.useTalkBack,
						state.supportSpeakPassword, shiftToggled, state.language);
				keypad.setKeypadActionListener(this);
			} else if (to_keypad_type == 7) {
				keypad = new KeypadViewDialog(context, to_keypad_type, 5,
						state.inputLength, state.sequentialKey, keypadMargin,
						state.keypadTopMargin, state.keypadHighestTopMargin,
						state.disableSymbol, keypad_width, state.playSound,
						state.buttonListenerType, state.useTalkBack,
						state.supportSpeakPassword, shiftToggled, state.language);
				keypad.setKeypadActionListener(this);
			} else if (to_keypad_type == 8) {
				keypad = new KeypadViewDialog(context, to_keypad_type, 5,
						state.inputLength, state.sequentialKey, keypadMargin,
						state.keypadTopMargin, state.keypadHighestTopMargin,
						state.disableSymbol, keypad_width, state.playSound,
						state.buttonListenerType, state.useTalkBack,
						state.supportSpeakPassword, shiftToggled, state.language);
				keypad.setKeypadActionListener(this);
			} else if (to_keypad_type == 9) {
				keypad = new KeypadViewDialog(context, to_keypad_type, 5,
						state.inputLength, state.sequentialKey, keypadMargin,
						state.keypadTopMargin, state.keypadHighestTopMargin,
						state.disableSymbol, keypad_width, state.playSound,
						state.buttonListenerType, state.useTalkBack,
						state.supportSpeakPassword, shiftToggled, state.language);
				keypad.setKeypadActionListener(this);
			}

			keypad.setVisibility(View.VISIBLE);
			// Keeps state in step with the type the new keypad reports.
			state.keypadType = keypad.keypadType;
		}

		// The container exists only after bindViews, so builds before onCreate just create the
		// view.
		if (keypadContainer != null) {
			keypadContainer.removeAllViews();
			keypadContainer.addView(keypad);
		}
	}

	private void loadSound(Context context) {
		// Up to 5 simultaneous streams on the music stream; the resource lookup returns 0 when
		// nothing matches, and then no sound is loaded.
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		int soundID = this.context
				.getResources()
				.getIdentifier(RecycleUtils.reverseXorText(""),
						KeyHasher.decodeText(""), context.getPackageName());
		if (soundID != 0) {
			soundId = soundPool.load(context, soundID, 1);
		}
	}

	// write data to return intent
	private void writeResultExtras(Intent returnIntent) {

		if (state.inputText.length() <= 0) {
			returnIntent.putExtra("mTK_cipherData", "");
			returnIntent.putExtra("mTK_secureKey",
					cipher.getSecureKey());
			returnIntent.putExtra("mTK_dummyData", "");
			returnIntent.putExtra("mTK_dataLength", 0);
			returnIntent.putExtra("mTK_secureData", "");
			returnIntent.putExtra("mTK_cipherDataEx", "");
			
			// The fingerprint gets the same treatment as the ciphertext: hex of a keyed hash over
			// its lower-case form, followed by the value itself.
			if(state.extraFlag == 1){
				byte[] secKey = cipher.getSecureKey();
				
				String commonKey = getCommonKey();
				String commonKey_hex = TransKeyCipher.asHexString(KeyHasher.keyedHash(commonKey.toLowerCase(), secKey, 16));
				commonKey_hex = new StringBuilder().insert(0, commonKey_hex).append(commonKey).toString();
				
				returnIntent.putExtra("", commonKey);
				returnIntent.putExtra("", commonKey_hex);
			}
			// Empty input ends here, so mTK_cipherDataExPadding is only ever written for non-empty
			// input.
			return;
		}

		String encData = TransKeyCipher.asHexString(state.cipherBytes);
		returnIntent.putExtra("mTK_cipherData", encData);

		byte[] secKey = cipher.getSecureKey();

		// The hash is taken over the lower-cased hex text, and its hex form is placed in front of
		// the data it covers.
		String encData_hex = TransKeyCipher.asHexString(KeyHasher.keyedHash(
				encData.toLowerCase(), secKey, 16));
		encData_hex = new StringBuilder().insert(0, encData_hex).append(encData)
				.toString();
		returnIntent.putExtra("mTK_cipherDataEx", encData_hex);

		// Pads up to maxLength with encrypted dummy blocks; for example maxLength 8 with 3 keys
		// typed appends 5 blocks, so the padded string has as many blocks whatever the input
		// length.
		if (state.inputLength > 0 && state.inputLength < state.maxLength) {
			int makeDummyNum = state.maxLength - state.inputLength;

			for (int i = 0; i < makeDummyNum; i++) {
				byte[] pData = new byte[16];
				// Group and position stay zero in padding, while acceptKeyInput always writes a
				// non-zero group for a real key (keypadType + 1, or 6 for space).
				pData[0] = 0;
				pData[1] = 0;

				try {
					SecureRandom random = SecureRandom.getInstance(KeyHasher
							.decodeText(""));
					byte[] dummy = new byte[14];
					random.nextBytes(dummy);
					System.arraycopy(dummy, 0, pData, 2, dummy.length);

				} catch (NoSuchAlgorithmException e) {
					Random random = new Random();
					byte[] dummy = new byte[14];
					random.nextBytes(dummy);

					System.arraycopy(dummy, 0, pData, 2, dummy.length);
					e.printStackTrace();
				}

				byte[] dataWithPadding = cipher.encryptData(pData, 16);

				encData = encData
						+ Utils.byteArrayToHex(dataWithPadding);

			}
		}

		// The keyed hash is recomputed over the padded string, so this prefix covers the padding
		// blocks too.
		encData_hex = TransKeyCipher.asHexString(KeyHasher.keyedHash(
				encData.toLowerCase(), secKey, 16));

		encData_hex = new StringBuilder().insert(0, encData_hex).append(
				encData).toString();
		returnIntent.putExtra("mTK_cipherDataExPadding",
				encData_hex);

		// Carries the random placeholder characters, not the typed ones.
		returnIntent.putExtra("mTK_dummyData", state.inputText);
		returnIntent.putExtra("mTK_secureKey", cipher.getSecureKey());
		returnIntent.putExtra("mTK_dataLength", state.inputLength);

		// Built from the unpadded ciphertext, preceded by the hex secure key and a fixed prefix.
		encData = RecycleUtils.reverseXorText("")
				+ TransKeyCipher.asHexString(cipher.getSecureKey())
				+ TransKeyCipher.asHexString(state.cipherBytes);

		returnIntent.putExtra("mTK_secureData", encData);
		
		
		if(state.extraFlag == 1){
			String commonKey = getCommonKey();
			String commonKey_hex = TransKeyCipher.asHexString(KeyHasher.keyedHash(commonKey.toLowerCase(), secKey, 16));
			commonKey_hex = new StringBuilder().insert(0, commonKey_hex).append(commonKey).toString();
			
			returnIntent.putExtra("", commonKey);
			returnIntent.putExtra("", commonKey_hex);
		}
	}

	/**
	 * Appends a 2-pixel separator that fills the row height, followed by an invisible
	 * password-sized image; removeCursorView removes the two as a pair.
	 */
	private void addCursorView(LinearLayout layout, Context context) {
		View cursor = new CursorSeparatorView(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(2,
				ViewGroup.LayoutParams.FILL_PARENT);
		cursor.setLayoutParams(lp);
		layout.addView(cursor);
		
		int dotId = 0;
		Drawable dotImage;
		
		dotId = this.context.getResources().getIdentifier(passwordImageName,
				RecycleUtils.reverseXorText(""), this.context.getPackageName());
		dotImage = this.context.getResources().getDrawable(dotId);
		
		ImageView iv = new ImageView(context);
		iv.setImageDrawable(dotImage);
		// Scales the image by (100 - rate) / 100 and the keypad's scale; for example a 40x40 image
		// at rate 40 and scale 1.0 becomes 24x24.
		if (state.editCharReduceRate > 0) {

			int fixedWidth = (int) (dotImage.getIntrinsicWidth()
					* (100 - state.editCharReduceRate) / 100.0f * keypad
					.getEditCharScaleRate());
			int fixedHeight = (int) (dotImage.getIntrinsicHeight()
					* (100 - state.editCharReduceRate) / 100.0f * keypad
					.getEditCharScaleRate());
			LinearLayout.LayoutParams imgLP;

			float parentHeight = inputField.getHeight();

			// If the scaled image is taller than the input field it is shrunk to three quarters of
			// the field height: a 24-pixel image in a 20-pixel field gets ratio 0.625 and becomes
			// 15x15.
			if (fixedHeight > parentHeight) {

				float ratio = (float) (parentHeight * 0.75 / fixedHeight);

				fixedWidth = (int) (fixedWidth * ratio);
				fixedHeight = (int) (fixedHeight * ratio);

				imgLP = new LinearLayout.LayoutParams(fixedWidth, fixedHeight);
				iv.setLayoutParams(imgLP);

			} else {
				
				imgLP = new LinearLayout.LayoutParams(fixedWidth, fixedHeight);
				iv.setLayoutParams(imgLP);
			}
		}
		
		// Invisible, so it takes up space beside the separator without showing a character.
		iv.setVisibility(View.INVISIBLE);
		layout.addView(iv);
	}
	
	/**
	 * Public static bridge to the private scrollRight, for callers outside this class.
	 */
	public static void scrollDialogRight(TransKeyDialog keymode){
		
		keymode.scrollRight();
	}

	// keypad sound
	private void playKeySound(KeyButton clickedKey) {
		if (state.playSound == true && soundId != 0) {
			soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
		}
	}

	/**
	 * Cancel path: removes the cursor, stops any pending hide, hides the clear button and passes
	 * an Intent to listener.cancel. A non-empty errmsg adds mTK_error 0 and the message. Input is
	 * wiped only when dismissed was set first, which the finish, back and cancel paths do.
	 */
	private void dismissWithError(String errmsg) {
		if (state.showCursor) {
			removeCursorView(dotsLayout);
		}

		handler.removeCallbacks(hide_runnable);

		if (backButton != null) {
			if (clearButtonEnabled)
				backButton.setVisibility(View.INVISIBLE);
		}

		if (listener != null) {
			Intent returnIntent = new Intent();
			if (errmsg != null && errmsg.length() > 0) {
				returnIntent.putExtra("mTK_error", 0);
				returnIntent.putExtra("mTK_errorMessage", errmsg);
			}

			listener.cancel(returnIntent);
		}

		if (dismissed) {
			ClearAllData();
		}
	}

	// remove cursor image with separator
	private boolean removeCursorView(LinearLayout layout) {
		boolean removed = false;

		for (int i = 0, len = layout.getChildCount(); i < len; i++) {
			View v = layout.getChildAt(i);
			View nextView = layout.getChildAt(i + 1);

			if (v instanceof CursorSeparatorView) {
				layout.removeView(v);

				if (nextView != null)
					layout.removeView(nextView);

				removed = true;
				break;
			}
		}

		return removed;
	}

	/**
	 * Returns a placeholder character from 33 to 125 (nextInt(93) gives 0 to 92, plus 33); keyCode
	 * does not affect it, and a missing algorithm yields character 0.
	 */
	private char randomChar(int keyCode) {
		try {
			SecureRandom random = SecureRandom
					.getInstance(RecycleUtils.reverseXorText(""));
			char c = (char) (random.nextInt(93) + 33);
			return c;
		} catch (NoSuchAlgorithmException e) {
			if (Global.debug)
				Log.d(KeyHasher.decodeText(""), e.getStackTrace().toString());

			return 0;
		}
	}

	/**
	 * Finds the views by resource names resolved at runtime, so a layout without one of them
	 * leaves the field null.
	 */
	private void bindViews() {
		dotsLayout = (LinearLayout) findViewById(resources.getIdentifier(
				KeyHasher.decodeText(""),
				RecycleUtils.reverseXorText(""), context.getPackageName()));
		inputField = (EditText) findViewById(resources.getIdentifier(
				KeyHasher.decodeText(""),
				RecycleUtils.reverseXorText(""), context.getPackageName()));
		dotsScrollView = (HorizontalScrollView) findViewById(resources
				.getIdentifier(KeyHasher.decodeText(""),
						RecycleUtils.reverseXorText(""), context.getPackageName()));

		int backBtnRes = resources.getIdentifier(KeyHasher.decodeText(""),
				RecycleUtils.reverseXorText(""), context.getPackageName());
		
		backButton = (ImageButton) findViewById(backBtnRes);
		// Back button setup is skipped when its id is 0, meaning no such resource exists.
		if(backBtnRes != 0){
			if (backButton != null) {
				if (clearButtonEnabled)
					backButton.setOnClickListener(this);
			}

			// Without a clear button the scroll view gets 8dp margins on both sides instead of
			// leaving room for it.
			if (!clearButtonEnabled) {
				if (backButton != null) {
					backButton.setVisibility(View.GONE);
				}

				ViewGroup.MarginLayoutParams layoutParam = (ViewGroup.MarginLayoutParams) dotsScrollView
						.getLayoutParams();

				int rightMargin = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 8.0f, context
								.getResources().getDisplayMetrics());

				layoutParam.setMargins(rightMargin, 0, rightMargin, 0);
			}
		}
		
		keypadContainer = (FrameLayout) findViewById(resources.getIdentifier(
				KeyHasher.decodeText(""),
				RecycleUtils.reverseXorText(""), context.getPackageName()));
	}

	/**
	 * Parses every option from the Intent into a fresh TransKeyState, normalizing invalid values,
	 * and sets up the cipher key. Cipher type 0 generates a new key, type 1 derives it from the
	 * preset bytes or reads it directly. It then clears input, so any previous typing is dropped,
	 * and loads the key sound if requested.
	 */
	private void readIntent(Intent data) {

		state = new TransKeyState();
		// parse cipher type
		int cipher_type = data.getIntExtra("mTK_cryptType", 0);

		// Any cipher type other than 0 or 1 falls back to 0, a newly generated key.
		if (cipher_type != 0
				&& cipher_type != 1) {
			cipher_type = 0;
		}

		String algorithm = data.getStringExtra("mTK_cryptAlgorithm");

		if (algorithm == null)
			algorithm = "SEED";

		// A missing algorithm extra falls back to SEED.
		cipher = new TransKeyCipher(algorithm);

		// local keys
		presetKey = data.getByteArrayExtra("");

		if (cipher_type == 0) {
			cipher.generateSecureKey();
		} else { // read presetkey
			// Without preset bytes the key comes straight from the mTK_secureKey extra.
			if (presetKey == null) { // case of no preset key
				byte[] mSecureKey = data.getByteArrayExtra("mTK_secureKey");
				cipher.setSecureKey(mSecureKey);
			} else { // case of preset key
				byte[] newKey = null;
				try {
					// A derivation failure is only logged; newKey stays null and the extra key is
					// used instead.
					newKey = generateKey(presetKey);
				} catch (Exception e) {
					if (Global.debug)
						Log.d(KeyHasher.decodeText(""), e.getStackTrace()
								.toString());
				}

				if (newKey != null) { // use preset key first
					cipher.setSecureKey(newKey);
				} else {
					byte[] secureKey = data
							.getByteArrayExtra("mTK_secureKey");
					cipher.setSecureKey(secureKey);
				}
			}
		}

		// parse keypad type
		int keypadKind = data.getIntExtra("mTK_keypadType", 5);

		int inputType = data.getIntExtra("mTK_inputType", 0);
		
		int maxLength = data.getIntExtra("mTK_maxLength", 16);
		int minLength = data.getIntExtra("mTK_minLength", 0);
	
		String label = data.getStringExtra("mTK_label");
		boolean disableSymbolKey = data
				.getBooleanExtra("mTK_disableSymbol", false);
		String disableSymbolMsg = data.getStringExtra("mTK_disableSymbolMessage");
		boolean disableSpaceKey = data
				.getBooleanExtra("mTK_disableSpace", false);
		boolean sequentialKey = data.getBooleanExtra("mTK_sequencialkey",
				false);
		boolean showCursor = data.getBooleanExtra("mTK_showCursor", false);

		// check inputs
		if (maxLength <= 0) { // in case of no maxlength
			// A missing or non-positive maximum becomes 16; a negative minimum becomes 0 below.
			maxLength = 16;
		}

		if (minLength < 0) { // in case of no minlength
			minLength = 0;
		}

		// Only input types 0 to 4 are known; anything else becomes 0.
		if (inputType != 0
				&& inputType != 1
				&& inputType != 2
				&& inputType != 3
				&& inputType != 4) {
			inputType = 0;
		}

		if (label == null)
			label = RecycleUtils.reverseXorText("");

		int extraFlag = data.getIntExtra("", 0);
		
		// Any value but 1 turns the extra fingerprint output off.
		if(extraFlag != 1){
			extraFlag = 0;
		}
		
		String strHint = data.getStringExtra("mTK_setHint");
		int hintTextSize = data.getIntExtra("mTK_setHintTextSize", 0);
		String maxInputAlertMsg = data
				.getStringExtra("mTK_maxLengthMessage");

		String minInputAlertMsg = data
				.getStringExtra("mTK_minLengthMessage");

		if (strHint == null)
			strHint = KeyHasher.decodeText("");

		// keypad margin
		int kpMgnDp, kpTopMgnDp, kpHighTopMgnDp;
		kpMgnDp = data.getIntExtra("mTK_SetKeypadMargin", 0);
		kpTopMgnDp = data.getIntExtra("mTK_SetKeypadTopMargin", 0);
		kpHighTopMgnDp = data.getIntExtra("mTK_SetKeypadHighestTopMargin", 0);

		// dp to pixels by scaledDensity, truncated; for example 10dp at 3.0 gives 30 pixels.
		keypadMargin = (int) (kpMgnDp * scaledDensity);
		int keypadTopMargin = (int) (kpTopMgnDp * scaledDensity);
		int keypadHighestTopMargin = (int) (kpHighTopMgnDp * scaledDensity);

		int editCharReduceRate = data.getIntExtra(
				"mTK_SetEditCharReduceRate", 40);

		// Values outside 30 to 100 become 30, so 20 and 120 both end up as 30; the default 40 is
		// kept.
		if (editCharReduceRate < 30 || editCharReduceRate > 100) {

			editCharReduceRate = 30;
		}

		boolean playSound = data.getBooleanExtra("mTK_PlayResButtonSound", false);
		int buttonListenerType = data.getIntExtra(
				"mTK_ButtonEventListenerType", 0);

		boolean useTalkBack = data.getBooleanExtra("mTK_UseTalkBack", false);
		boolean supportSpeakPassword = data.getBooleanExtra(
				"mTK_SupportSpeakPassword", false);
		boolean useShiftOption = data.getBooleanExtra("mTK_UseShiftOption",
				false);
		int language = data.getIntExtra("mTK_Language", 0);
		boolean useClearButton = data.getBooleanExtra("mTK_Use_ClearButton",
				true);

		this.preventCapture = data.getBooleanExtra(
				"mTK_Prevent_Capture", false);
		this.hideDelaySeconds = data
				.getIntExtra("mTK_Hide_Timer_Delay", 2);

		// The width cap defaults to the narrow value for type 4 and to the default value
		// otherwise; showKeypad clamps it later.
		if (keypadKind == 4) {
			this.keypadWidthSetting = data.getIntExtra("mTK_Dialog_Keypad_Width", narrowKeypadWidth);
		} else {
			this.keypadWidthSetting = data.getIntExtra("mTK_Dialog_Keypad_Width", defaultKeypadWidth);
		}
		this.sameKeyEncrypt = data.getBooleanExtra("mTK_SameKeyEncrypt", true);

		state.keypadKind = keypadKind;
		state.inputType = inputType;
		state.label = label;
		state.keypadType = keypadKind;
		state.maxLength = maxLength;
		state.minLength = minLength;
		state.extraFlag = extraFlag;
		state.disableSymbol = disableSymbolKey;
		state.disableSpace = disableSpaceKey;
		state.sequentialKey = sequentialKey;
		state.hint = strHint;
		state.hintTextSize = hintTextSize;
		state.maxLengthMessage = maxInputAlertMsg;
		state.minLengthMessage = minInputAlertMsg;
		state.keypadMargin = keypadMargin;
		state.keypadTopMargin = keypadTopMargin;
		state.keypadHighestTopMargin = keypadHighestTopMargin;
		state.editCharReduceRate = editCharReduceRate;
		state.showCursor = showCursor;
		state.disableSymbolMessage = disableSymbolMsg;
		state.playSound = playSound;
		state.buttonListenerType = buttonListenerType;
		state.useTalkBack = useTalkBack;
		state.supportSpeakPassword = supportSpeakPassword;
		state.useShiftOption = useShiftOption;
		state.language = language;
		state.useClearButton = useClearButton;

		this.keypadMargin = state.keypadMargin;

		this.clearButtonEnabled = state.useClearButton;

		// Wipes cipher bytes and placeholder text so a new init never carries over earlier input.
		ClearAllData();

		if (state.hintTextSize > 0 && inputField != null) {
			inputField.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					state.hintTextSize);
		}

		// rebuild dots if necessary
		if (state.inputText.length() > 0)
		{
			if (state.inputType == 0
					|| state.inputType == 2
					|| state.inputType == 3
					|| state.inputType == 4)
				rebuildDots();
			else
				rebuildMaskedDots();
		}

		if (backButton != null) {
			if (clearButtonEnabled)
				backButton.setOnClickListener(this);
		}

		if (!clearButtonEnabled) {
			if (backButton != null) {
				backButton.setVisibility(View.GONE);
			}
		}

		if (keypad != null) {
			this.keypad.setVisibility(View.INVISIBLE);
		}

		if (playSound == true) {

			loadSound(context);
		}
	}

	/**
	 * Public static bridge to the private updateLastDot.
	 */
	public static void updateLastDotOf(TransKeyDialog keymode){
		keymode.updateLastDot();
	}

	/**
	 * Masks the previous dot first, then appends a view showing the pressed key's image, or the
	 * password image for input type 3. Unless skipHideDelay is set it restarts the hide timer,
	 * except for input type 4, and re-adds the cursor at the end.
	 */
	private void addDotForKey(KeyButton clickedKey) {
		int dotId = 0, keyCode = 0;

		Drawable dotImage;

		updateLastDot();
		
		keyCode = clickedKey.keyCode;

		// The image name comes from the keypad type and key code, looked up as a resource by name.
		String imageName = ITranskeyCommon.labelFor(keypad.keypadType, keyCode);
		dotId = context.getResources().getIdentifier(imageName,
				KeyHasher.decodeText(""), context.getPackageName());
		dotImage = context.getResources().getDrawable(dotId);

		if (state.inputType == 3)
		{
			dotId = context
					.getResources()
					.getIdentifier(passwordImageName,
							RecycleUtils.reverseXorText(""),
							context.getPackageName());
			dotImage = context.getResources().getDrawable(dotId);
		}
		
		// The cursor is taken off first so the new dot lands before it, and it is added back at
		// the end.
		if (state.showCursor) {
			removeCursorView(dotsLayout);
		}

		
		ImageView dotImageView = new MaskImageView(this, context);
		if (Build.VERSION.SDK_INT <= 3) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.topMargin = 7;
			dotImageView.setLayoutParams(lp);
		}

		// Same sizing as addCursorView: (100 - rate) / 100 times the keypad scale, shrunk to 75
		// percent of the field height if taller.
		if (state.editCharReduceRate > 0) {

			int fixedWidth = (int) (dotImage.getIntrinsicWidth()
					* (100 - state.editCharReduceRate) / 100.0f * keypad
					.getEditCharScaleRate());
			int fixedHeight = (int) (dotImage.getIntrinsicHeight()
					* (100 - state.editCharReduceRate) / 100.0f * keypad
					.getEditCharScaleRate());
			LinearLayout.LayoutParams imgLP;

			float parentHeight = inputField.getHeight();

			if (fixedHeight > parentHeight) {

				float ratio = (float) (parentHeight * 0.75 / fixedHeight);

				fixedWidth = (int) (fixedWidth * ratio);
				fixedHeight = (int) (fixedHeight * ratio);

				imgLP = new LinearLayout.LayoutParams(fixedWidth, fixedHeight);
				dotImageView.setLayoutParams(imgLP);

			} else {

				imgLP = new LinearLayout.LayoutParams(fixedWidth, fixedHeight);
				dotImageView.setLayoutParams(imgLP);
			}
		}
		dotImageView.setImageDrawable(dotImage);
		dotsLayout.addView(dotImageView);

		// Hide per character
		if (state.skipHideDelay == true) {
			// With no delay the dot is masked at once instead of waiting for hide_runnable.
			updateLastDot();
		} else {
			// Removing first restarts the delay, so only the newest key's timer is pending.
			handler.removeCallbacks(hide_runnable);
			
			if(state.inputType != 4){
				handler.postDelayed(hide_runnable, hideDelaySeconds * 1000);
			}
		}

		// add cursor
		if (state.showCursor) {
			addCursorView(dotsLayout, context);
		}
	}

	/**
	 * Completion path: masks the last dot, stops the hide timer, hides the clear button and passes
	 * an Intent with the encrypted result, and any error extras, to listener.done. acceptKeyInput
	 * and deleteLastChar also call it with an exception message when encryption or trimming fails.
	 */
	private void finishWithResult(String errmsg) {

		if (state.showCursor) {
			removeCursorView(dotsLayout);
		}

		updateLastDot();

		// remove callback
		handler.removeCallbacks(hide_runnable);

		if (backButton != null) {
			if (clearButtonEnabled)
				backButton.setVisibility(View.INVISIBLE);
		}

		if (listener != null) {

			Intent returnIntent = new Intent();

			if (errmsg != null && errmsg.length() > 0) {
				returnIntent.putExtra("mTK_error", 0);
				returnIntent.putExtra("mTK_errorMessage", errmsg);
			}

			writeResultExtras(returnIntent);

			listener.done(returnIntent);
		}
	}

	private void scrollRight() {
		dotsScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
	}

	// keypad sound
	private void playClickSound(KeyButton clickedKey) {
		if (state.playSound == true) {
			// nothing
		} else {
			clickedKey
					.playSoundEffect(android.view.SoundEffectConstants.CLICK);
		}
	}

	/**
	 * Toggles between lower and upper variants: 5 to 6 and 7 to 8. From 6 or 8 with the shift
	 * option, the first press sets shiftToggled and stays upper (a lock), the second clears it and
	 * returns to lower; without the option it returns straight away. Types 4 and 9 are left as
	 * they are.
	 */
	private void switchShiftKeypad() {
		switch (keypad.keypadType) {
		case 5:
			switchKeypad(6);
			break;
		case 6:

			if (state.useShiftOption) {
				if (shiftToggled == false) {
					shiftToggled = true;
					switchKeypad(6);
				} else {
					shiftToggled = false;
					switchKeypad(5);
				}
			} else {
				switchKeypad(5);
			}

			break;
		case 7:
			switchKeypad(8);
			break;
		case 8:
			if (state.useShiftOption) {
				if (shiftToggled == false) {
					shiftToggled = true;
					switchKeypad(8);
				} else {
					shiftToggled = false;
					switchKeypad(7);
				}

			} else {
				switchKeypad(7);
			}
			break;
		}
	}

	/**
	 * For masked input types, appends a text view with emptyString instead of an image, sized from
	 * the input field's text size, then restarts the hide timer unless skipHideDelay is set or
	 * input type is 4.
	 */
	private void addMaskedChar(KeyButton clickedKey) {
		// remove cursor first
		if (state.showCursor) {
			removeCursorView(dotsLayout);
		}

		TextView addTextView = new BlankTextView(this, context);

		addTextView.setText(emptyString);

		addTextView.setTextColor(Color.BLACK);

		// For example a 48-unit field size at rate 40 and scale 1.0 gives 28.8.
		float defaultTextSize = inputField.getTextSize();

		if (state.editCharReduceRate > 0) {
			addTextView.setTextSize(defaultTextSize
					* (100 - state.editCharReduceRate) / 100.0f
					* keypad.getScaleRate());
		} else {
			addTextView.setTextSize(defaultTextSize);

		}
		LinearLayout.LayoutParams imgLP = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		imgLP.rightMargin = (int) (3.0f * scaledDensity);
		addTextView.setLayoutParams(imgLP);

		dotsLayout.addView(addTextView);

		// add cursor
		if (state.showCursor) {
			addCursorView(dotsLayout, context);
		}

		// hide per character
		if (state.skipHideDelay != true) {
			handler.removeCallbacks(hide_runnable);

			if(state.inputType != 4){
				handler.postDelayed(hide_runnable, hideDelaySeconds * 1000);	
			}
		}
	}

	private String getCommonKey() {
		return ITranskeyCommon.deviceFingerprint(context);
	}

	/**
	 * Handles character keys (code 0 or above) and space (code -4): rejects them once maxLength is
	 * reached, builds a 16-byte block, encrypts it, appends it to state.cipherBytes, adds a
	 * placeholder character and draws the dot. Other codes fall through to the shift release at
	 * the end and still return true.
	 */
	private boolean acceptKeyInput(KeyButton clickedKey) {
		// only character keys and the space key produce input
		if (clickedKey.keyCode >= 0 || clickedKey.keyCode == -4) {

			// check max
			if (state.maxLength <= state.inputLength) { // if exceeds
				// A null or empty maxLengthMessage rejects the key silently; otherwise the toast
				// shows it.
				if (state.maxLengthMessage == null) { // if no message
					// just ignore
				} else {
					if (state.maxLengthMessage.length() == 0) {
						// just ignore
					} else {
						// show alert
						if (toast != null) {
							toast.setText(state.maxLengthMessage);
						} else {
							toast = Toast.makeText(context,
									state.maxLengthMessage, Toast.LENGTH_LONG);
						}

						// Lifts the toast a tenth of the keypad height above center; a height of
						// 1920 gives -192.
						int yOffset = 0 - keypad.metrics.height
								/ 10;

						toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, yOffset);
						toast.show();
					}
				}
				return false;
			}

			int group, pos;
			byte pData[] = new byte[16];
			// Block layout: byte 0 is keypadType + 1 and byte 1 is keyCode + 1, so key code 0 on
			// keypad 5 gives 6 and 1; the rest is filler.
			group = keypad.keypadType + 1;
			pos = clickedKey.keyCode + 1;

			pData[0] = (byte) group;
			pData[1] = (byte) pos;

			// fill dummy key

			if (sameKeyEncrypt) {
				try {
					SecureRandom random = SecureRandom.getInstance(KeyHasher
							.decodeText(""));
					byte[] dummy = new byte[14];
					random.nextBytes(dummy);

					System.arraycopy(dummy, 0, pData, 2, dummy.length);
				} catch (NoSuchAlgorithmException e) {
					Random random = new Random();
					byte[] dummy = new byte[14];
					random.nextBytes(dummy);

					System.arraycopy(dummy, 0, pData, 2, dummy.length);

					e.printStackTrace();
				}
			}

			// change data for space key
			if (clickedKey.keyCode == -4) {
				// Space is stored with the same fixed group and position whichever keypad it was
				// typed on.
				pData[0] = 6;
				pData[1] = 0x25;
			}

			try {
				byte[] encBytes = cipher.encryptData(pData,
								16);

				// add to current state
				if (state.inputLength > 0) {
					// The buffer grows by one block: with 2 keys already stored the new array is
					// 48 bytes, the old 32 copied first and the new block after them.
					byte[] buff = new byte[16 * (state.inputLength + 1)];
					System.arraycopy(state.cipherBytes, 0, buff, 0,
							state.cipherBytes.length);
					System.arraycopy(encBytes, 0, buff, state.cipherBytes.length,
							encBytes.length);
					state.cipherBytes = buff;
				} else {
					// The first block becomes the array itself.
					state.cipherBytes = encBytes;
				}

				// The count goes up only after encryption succeeded, so a failure leaves length
				// and bytes unchanged.
				state.inputLength++;

			} catch (Exception e) {
				finishWithResult(e.getMessage());

				if (Global.debug)
					Log.d(
							RecycleUtils.reverseXorText(""),
							e.getStackTrace().toString());

				return false;
			}

			playClickSound(clickedKey);

			// add string as dummy input
			char ch = randomChar(clickedKey.keyCode);
			// Placeholder text grows in step with inputLength, one random character per block.
			state.inputText = state.inputText + ch;

			if (state.inputType == 0
					|| state.inputType == 2
					|| state.inputType == 3
					|| state.inputType == 4)
				addDotForKey(clickedKey);
			else
				addMaskedChar(clickedKey);
		}

		// Shift release: unless shift is locked, an upper keypad (6 or 8) returns to its lower
		// variant after any key reaches this point.
		if (state.useShiftOption) {
			if (shiftToggled == false) {
				if (keypad.keypadType == 6) {
					switchKeypad(5);
				} else if (keypad.keypadType == 8) {
					switchKeypad(7);
				}
			}
		}

		return true;
	}

	/**
	 * Redraws one view per stored block by decrypting it to find which key produced it; for input
	 * types 2 and 3 every block but the last shows the password image instead. It relies on the
	 * block layout written by acceptKeyInput.
	 */
	private void rebuildDots() {
		byte byteData[] = new byte[16];

		if (state.inputLength > 0) {
			for (int i = 0; i < state.inputLength; i++) {
				Drawable dotImage;
				// for input types 2 and 3 only the last character shows its key image
				if ((state.inputType == 2 || state.inputType == 3)
						&& i != (state.inputLength - 1)) {
					int dotId = 0;

					dotId = context
							.getResources()
							.getIdentifier(passwordImageName,
									RecycleUtils.reverseXorText(""),
									context.getPackageName());
					dotImage = context.getResources().getDrawable(dotId);
				} else {
					// Copies block i out of the concatenated buffer: bytes 16*i to 16*i + 15.
					System.arraycopy(state.cipherBytes, i * 16, byteData, 0, 16);
					byte[] decData = cipher.decryptData(byteData, 16);

					int imgIndex = 0;
					// Undoes the +1 offsets, so the offset equals the keypad type and the position
					// equals the key code.
					int keypadOffset = decData[0] - 1;
					int buttonPos = decData[1] - 1;

					switch (keypadOffset) {
					case 5:
						imgIndex = KeypadViewDialog.alphabetKeyCodes[buttonPos];
						break;
					case 6:
						imgIndex = KeypadViewDialog.alphabetUpperKeyCodes[buttonPos];
						break;
					case 7:
						imgIndex = KeypadViewDialog.qwertyNumberKeyCodes[buttonPos];
						break;
					case 8:
						imgIndex = KeypadViewDialog.qwertySymbolUpperKeyCodes[buttonPos];
						break;
					case 9:
						imgIndex = KeypadViewDialog.symbolKeyCodes[buttonPos];
						break;
					case 4:
						imgIndex = KeypadViewDialog.numberKeyCodes[buttonPos];
						break;
					default:
						imgIndex = 0; // empty
					}

					// The table entries are passed through TransKeyCipher.DEC_WORD to get a
					// character.
					imgIndex = (char) TransKeyCipher.DEC_WORD(imgIndex);

					String imageName = "";
					// Lower case maps to prefix 0 plus the letter index, so 'c' (99) gives 2;
					// upper case uses prefix 1 plus the value minus 65.
					if (Character.isLowerCase((char) imgIndex)) {
						imgIndex -= 97;
						imageName = imagePrefixes[0] + imgIndex;
					} else if (Character.isUpperCase((char) imgIndex)) {
						imageName = imagePrefixes[1] + (imgIndex - 65);
					} else {
						if (Character.isDigit((char) imgIndex)) {
							imageName = imagePrefixes[2] + buttonPos;
						} else if (Character.isSpace((char) imgIndex)) {
							imageName = KeyHasher.decodeText("");
						} else {
							// Other characters: positions 10 to 20 share prefix 2 with the digits,
							// positions 21 and up are shifted down by 11 onto prefix 3 (25 becomes
							// 14), and positions below 10 use prefix 3 unchanged.
							if (buttonPos >= 10 && buttonPos < 21) {
								imageName = imagePrefixes[2] + buttonPos;
							} else {
								if (buttonPos >= 21)
									buttonPos -= 11;

								imageName = imagePrefixes[3] + buttonPos;
							}
						}
					}

					int dotId = context.getResources().getIdentifier(imageName,
							RecycleUtils.reverseXorText(""),
							context.getPackageName());
					dotImage = context.getResources().getDrawable(dotId);
				}

				BulletImageView imgViewTmp = new BulletImageView(this, context);
				if (Build.VERSION.SDK_INT <= 3) {
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					lp.topMargin = 7;
					imgViewTmp.setLayoutParams(lp);
				}

				// No height limit here, unlike the live dot paths.
				if (state.editCharReduceRate > 0) {

					int fixedWidth = (int) (dotImage.getIntrinsicWidth()
							* (100 - state.editCharReduceRate) / 100.0f * keypad
							.getEditCharScaleRate()); 
					int fixedHeight = (int) (dotImage.getIntrinsicHeight()
							* (100 - state.editCharReduceRate) / 100.0f * keypad
							.getEditCharScaleRate());
					LinearLayout.LayoutParams imgLP = new LinearLayout.LayoutParams(
							fixedWidth, fixedHeight);
					imgViewTmp.setLayoutParams(imgLP);
				}

				imgViewTmp.setImageDrawable(dotImage);
				dotsLayout.addView(imgViewTmp);
			}
		}
	}

	/**
	 * Shows a dialog titled with minLength followed by fixed text, or with minLengthMessage when
	 * that is non-empty; ErrorOkClickListener handles the button.
	 */
	private void showMinLengthAlert() {
		String message;

		message = state.minLength + KeyHasher.decodeText("");
		
		if (state.minLengthMessage != null
				&& state.minLengthMessage.length() > 0) {
			message = state.minLengthMessage;
		}

		AlertDialog alert = new AlertDialog.Builder(context).setTitle(message)
				.setPositiveButton(RecycleUtils.reverseXorText(""),
						new ErrorOkClickListener(this)).show();
	}

	/**
	 * Removes the last dot or masked view, keeping the cursor at the end, then drops the last
	 * 16-byte block and the last placeholder character. With nothing typed only the views are
	 * touched.
	 */
	private void deleteLastChar() {
		// remove last one
		// dots remove
		if (state.inputType != 0
				&& state.inputType != 2
				&& state.inputType != 3
				&& state.inputType != 4)
		{
			handler.removeCallbacks(hide_runnable);
			
			if (state.showCursor) {
				removeCursorView(dotsLayout);
			}

			int viewCount = dotsLayout.getChildCount();

			if (viewCount > 0) {
				// The cursor was removed just before, so the last child is the newest dot.
				dotsLayout.removeViewAt(viewCount - 1);
				if (state.showCursor) {
					addCursorView(dotsLayout, context);
				}
				scrollRight();
			} else if (viewCount == 0) {

				if (state.showCursor) {
					addCursorView(dotsLayout, context);
				}
			}
		} else {
			handler.removeCallbacks(hide_runnable);
			
			if (state.showCursor) {
				removeCursorView(dotsLayout);
			}

			int viewCount = dotsLayout.getChildCount();

			if (viewCount > 0) {
				dotsLayout.removeViewAt(viewCount - 1);
				if (state.showCursor) {
					addCursorView(dotsLayout, context);
				}
				scrollRight();
			} else if (viewCount == 0) {

				if (state.showCursor) {
					addCursorView(dotsLayout, context);
				}
			}
		}

		if (state.inputText.length() > 0) {
			try {
				// Keeps the first inputLength - 1 blocks: with 3 keys the first 32 bytes are
				// copied; deleting the only key sets the bytes to null and the length to 0.
				if (state.inputLength > 1) {
					byte[] buff = new byte[16 * (state.inputLength - 1)];
					System.arraycopy(state.cipherBytes, 0, buff, 0,
							16 * (state.inputLength - 1));
					state.cipherBytes = buff;
					state.inputLength--;
				} else {
					state.cipherBytes = null;
					state.inputLength = 0;
				}
			} catch (Exception e) {
				finishWithResult(e.getMessage());
				if (Global.debug)
					Log.d(KeyHasher.decodeText(""), e.getStackTrace().toString());

				return;
			}

			// Trimmed only after the blocks were shortened, so text and length stay equal.
			state.inputText = state.inputText.substring(0,
					state.inputText.length() - 1);
		}
	}

	/**
	 * Called from onCreate after bindViews, since the hint size step needs inputField; it clears
	 * input, applies the hint text size, hides the keypad and reloads the sound.
	 */
	private void resetInput() {
		ClearAllData();

		if (state.hintTextSize > 0) {
			inputField.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					state.hintTextSize);
		}

		// rebuild dots if necessary
		if (state.inputText.length() > 0) {
			if (state.inputType == 0
					|| state.inputType == 2
					|| state.inputType == 3
					|| state.inputType == 4)
				rebuildDots();
			else
				rebuildMaskedDots();
		}

		if (this.keypad != null) {
			this.keypad.setVisibility(View.INVISIBLE);
		}

		if (state.playSound == true) {
			loadSound(context);
		}
	}

	/**
	 * Empty input shows the hint and hides the clear button; otherwise the hint is blanked and the
	 * clear button shown, both only when clear is enabled.
	 */
	private void updateHint() {
		if (state.inputLength == 0) {
			// show hint
			if (inputField != null) {

				inputField.setHint(state.hint);
			}

			if (backButton != null) {
				if (clearButtonEnabled)
					backButton.setVisibility(View.INVISIBLE);
			}
		} else {
			if (inputField != null) {

				inputField.setHint("");
			}

			if (backButton != null) {
				if (clearButtonEnabled)
					backButton.setVisibility(View.VISIBLE);
			}
		}

		// The space key is refreshed only while input is below maxLength.
		if (state.maxLength > state.inputLength) {
			updateSpaceKey();
		}
	}

	/**
	 * For input types 2, 3 and 4, replaces the newest dot with the password image so only the
	 * latest key ever shows its image; types 0 and 1 are left unchanged. The cursor is removed
	 * first so the newest dot is the last child, and restored only if one was there.
	 */
	private void updateLastDot() {
		if (state.inputType == 2
				|| state.inputType == 3
				|| state.inputType == 4) {
			boolean compensate = false;

			if (state.showCursor) {
				compensate = removeCursorView(dotsLayout);
			}

			int count = dotsLayout.getChildCount();

			if (count > 0) {
				
				// Type 4 reinserts the masked image at the index it removed; the other types
				// append it.
				if(state.inputType == 4){
					if(count >= 1){
						dotsLayout.removeViewAt(count - 1); // remove latest transparent char
					}					
				}else{
					dotsLayout.removeViewAt(count - 1); // remove latest
				}	
				
				int dotId = 0;
				Drawable dotImage;
				
				dotId = context
						.getResources()
						.getIdentifier(passwordImageName,
								KeyHasher.decodeText(""),
								context.getPackageName());
				dotImage = context.getResources().getDrawable(dotId);

				ImageView newImageView = new BackspaceImageView(this,
						context);

				if (state.editCharReduceRate > 0) {

					int fixedWidth = (int) (dotImage.getIntrinsicWidth()
							* (100 - state.editCharReduceRate) / 100.0f * keypad
							.getEditCharScaleRate());
					int fixedHeight = (int) (dotImage.getIntrinsicHeight()
							* (100 - state.editCharReduceRate) / 100.0f * keypad
							.getEditCharScaleRate());
					LinearLayout.LayoutParams imgLP;

					float parentHeight = inputField.getHeight();

					if (fixedHeight > parentHeight) {

						float ratio = (float) (parentHeight * 0.75 / fixedHeight);

						fixedWidth = (int) (fixedWidth * ratio);
						fixedHeight = (int) (fixedHeight * ratio);

						imgLP = new LinearLayout.LayoutParams(fixedWidth,
								fixedHeight);
						newImageView.setLayoutParams(imgLP);

					} else {

						imgLP = new LinearLayout.LayoutParams(fixedWidth,
								fixedHeight);
						newImageView.setLayoutParams(imgLP);
					}
				}

				if (Build.VERSION.SDK_INT <= 3) {
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					lp.topMargin = 7;
					newImageView.setLayoutParams(lp);
				}

				newImageView.setImageDrawable(dotImage);
				
				if(state.inputType == 4){
					if(count >= 1){
						dotsLayout.addView(newImageView, count - 1);
					}
				}else{
					dotsLayout.addView(newImageView);
				}		
				
				// compensate is true only when a cursor was actually removed above, so none is
				// added where there was none.
				if (state.showCursor && compensate) {
					addCursorView(dotsLayout, context);
				}
			}
		}
	}

	/**
	 * Adds one masked text view per placeholder character, then the cursor if enabled.
	 */
	private void rebuildMaskedDots() {
		if (state.inputText.length() > 0) {
			for (int i = 0; i < state.inputText.length(); i++) {
				TextView addTextView = new MaskTextView(this, context);
				addTextView.setText(emptyString);
				addTextView.setTextColor(Color.BLACK);

				final float defaultTextSize = inputField.getTextSize();

				if (state.editCharReduceRate > 0) {
					addTextView.setTextSize(defaultTextSize
							* (100 - state.editCharReduceRate) / 100.0f
							* keypad.getScaleRate());
				} else {
					addTextView.setTextSize(defaultTextSize);

				}

				LinearLayout.LayoutParams imgLP = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				imgLP.rightMargin = (int) (3.0f * scaledDensity);
				addTextView.setLayoutParams(imgLP);
				dotsLayout.addView(addTextView);
			}

			if (state.showCursor) {
				addCursorView(dotsLayout, context);
			}
		}
	}

	/**
	 * Empties dotsLayout, cursor included, resets the encrypted buffer, length and placeholder
	 * text together, then refreshes the hint; state must already exist.
	 */
	public void ClearAllData() {
		// remove all dots

		if (dotsLayout != null) {
			int cnt = dotsLayout.getChildCount();

			if (cnt > 0) {
				dotsLayout.removeAllViews();
			}
		}

		state.cipherBytes = null;
		state.inputLength = 0;
		state.inputText = "";

		updateHint();
	}

	/**
	 * Reports the event as handled without adding any text, so accessibility events from this
	 * dialog carry none of its content.
	 */
	@Override
	public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {

		return true;
	}

	/**
	 * External finish: sets dismissed, closes the dialog, then reports either done with the result
	 * or cancel, which also wipes the input.
	 */
	public void finishTransKey(boolean isOk) {
		updateHint();

		this.dismissed = true;
		this.dismiss();

		if (isOk) {
			finishWithResult(null);
		} else {
			dismissWithError(null);
		}
	}

	/**
	 * Derives a key from the preset bytes through KeyDerivation.derive with an empty salt and the
	 * values 1024 and 16; exceptions propagate to the caller, which readIntent catches.
	 */
	public byte[] generateKey(byte[] passwordBuffer) throws GeneralSecurityException {
		byte[] salt = new byte[] {};

		return KeyDerivation.derive(RecycleUtils.reverseXorText(""),
				passwordBuffer, salt, 1024, 16);
	}

	public int getInputLength() {
		return state.inputLength;
	}

	public byte[] getSecureKey() {
		return cipher.getSecureKey();
	}

	/**
	 * Must run before showKeypad, since state and cipher are created here; with preventCapture on
	 * API 14 or later the host window becomes FLAG_SECURE.
	 */
	public void init(Intent data) {
		readIntent(data);

		if (this.preventCapture &&  Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH )
			((Activity) context).getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_SECURE,
					WindowManager.LayoutParams.FLAG_SECURE);
	}

	/**
	 * True while the dialog is showing; isShown below asks the keypad view instead, and is false
	 * before any keypad exists.
	 */
	public boolean isShowKeypad() {
		return super.isShowing();
	}

	public boolean isShown() {
		if (keypad != null)
			return keypad.isShown();

		return false;
	}

	/**
	 * After the base class handles back, runs the same cancel path as the cancel key, with
	 * dismissed set so input is wiped.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();

		if (state.showCursor) {
			removeCursorView(dotsLayout);
		}

		// cancel keypad
		this.dismissed = true;
		this.dismiss();
		dismissWithError(null);
	}

	/**
	 * Only the clear button is handled, and only when a listener is set: it cancels the toast and
	 * hide timer, wipes input, restores the cursor and reports input(2).
	 */
	@Override
	public void onClick(View view) {
		// onClick for clear button
		if (listener != null) {
			
			if (backButton != null) {
				if (view.getId() == backButton.getId()) {
					if (toast != null)
						toast.cancel();

					handler.removeCallbacks(hide_runnable);
					ClearAllData();
					resumeCursor();
					updateHint();
					if(listenerEx!=null){
						listenerEx.input(2);
					}
				}
			}
		}
	}

	/**
	 * Runs on the first show(): picks the layout by keypadType (4 or other), applies the
	 * background, binds views, resets input and makes sure a key exists. Navigation buttons get
	 * their enabled and visible state from the flags set before showing, and the whole navigation
	 * row is hidden when both are off.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		int keypadId;
		
		if(keypadType == 4){
			keypadId = resources.getIdentifier(
					RecycleUtils.reverseXorText(""),
					KeyHasher.decodeText(""), context.getPackageName());
		} else{
			keypadId = resources.getIdentifier(
					RecycleUtils.reverseXorText(""),
					KeyHasher.decodeText(""), context.getPackageName());
		}

		setContentView(keypadId);

		// override dialog color
		int colorId = resources.getIdentifier(
				RecycleUtils.reverseXorText(""),
				KeyHasher.decodeText(""), context.getPackageName());

		int dialogId = resources.getIdentifier(
				RecycleUtils.reverseXorText(""),
				KeyHasher.decodeText(""), context.getPackageName());
		View v = findViewById(dialogId);
		v.setBackgroundResource(colorId);

		bindViews();
		resetInput();

		// A key may still be missing if init supplied none, so one is generated here.
		byte[] secureKey = cipher.getSecureKey();
		if (secureKey == null || secureKey.length == 0) {
			cipher.generateSecureKey();
		}

		cancelNaviButton = findViewById(resources.getIdentifier(
				RecycleUtils.reverseXorText(""),
				KeyHasher.decodeText(""), context.getPackageName()));

		if (cancelNaviButton != null) {
			cancelNaviButton.setEnabled(cancelNaviEnabled);
			if (!cancelNaviEnabled)
				cancelNaviButton.setVisibility(View.INVISIBLE);
			else
				cancelNaviButton.setVisibility(View.VISIBLE);

			cancelNaviButton.setOnClickListener(cancelClickListener);
		}

		completeNaviButton = findViewById(resources.getIdentifier(
				RecycleUtils.reverseXorText(""),
				KeyHasher.decodeText(""), context.getPackageName()));

		if (completeNaviButton != null) {
			completeNaviButton.setEnabled(completeNaviEnabled);
			if (!completeNaviEnabled)
				completeNaviButton.setVisibility(View.INVISIBLE);
			else
				completeNaviButton.setVisibility(View.VISIBLE);

			completeNaviButton.setOnClickListener(completeClickListener);
		}

		if (!completeNaviEnabled && !cancelNaviEnabled) {
			RelativeLayout naviLayout = (RelativeLayout) findViewById(resources
					.getIdentifier(RecycleUtils.reverseXorText(""),
							KeyHasher.decodeText(""), context.getPackageName()));
			if (naviLayout != null)
				naviLayout.setVisibility(View.GONE);
		}

		// Languages 1 to 7 swap the navigation button backgrounds; any other value keeps the
		// layout's own.
		switch (state.language) {
		case 1:
			if (completeNaviButton != null) {
				int buttonId = resources
						.getIdentifier(RecycleUtils.reverseXorText(""),
								KeyHasher.decodeText(""),
								context.getPackageName());
				completeNaviButton.setBackgroundResource(buttonId);
			}

			if (cancelNaviButton != null) {
				int buttonId = resources
						.getIdentifier(RecycleUtils.reverseXorText(""),
								KeyHasher.decodeText(""),
								context.getPackageName());
				cancelNaviButton.setBackgroundResource(buttonId);
			}

			break;

		case 2:
			if (completeNaviButton != null) {
				int buttonId = resources
						.getIdentifier(RecycleUtils.reverseXorText(""),
								KeyHasher.decodeText(""),
								context.getPackageName());
				completeNaviButton.setBackgroundResource(buttonId);
			}

			if (cancelNaviButton != null) {
				int buttonId = resources
						.getIdentifier(RecycleUtils.reverseXorText(""),
								KeyHasher.decodeText(""),
								context.getPackageName());
				cancelNaviButton.setBackgroundResource(buttonId);
			}

			break;

		case 3:
			if (completeNaviButton != null) {
				int buttonId = resources
						.getIdentifier(RecycleUtils.reverseXorText(""),
								KeyHasher.decodeText(""),
								context.getPackageName());
				completeNaviButton.setBackgroundResource(buttonId);
			}

			if (cancelNaviButton != null) {
				int buttonId = resources
						.getIdentifier(RecycleUtils.reverseXorText(""),
								KeyHasher.decodeText(""),
								context.getPackageName());
				cancelNaviButton.setBackgroundResource(buttonId);
			}
			break;

		case 4:
			if (completeNaviButton != null) {
				int buttonId = resources
						.getIdentifier(RecycleUtils.reverseXorText(""),
								KeyHasher.decodeText(""),
								context.getPackageName());
				completeNaviButton.setBackgroundResource(buttonId);
			}

			if (cancelNaviButton != null) {
				int buttonId = resources
						.getIdentifier(RecycleUtils.reverseXorText(""),
								KeyHasher.decodeText(""),
								context.getPackageName());
				cancelNaviButton.setBackgroundResource(buttonId);
			}
			break;

		case 5:
			if (completeNaviButton != null) {
				int buttonId = resources
						.getIdentifier(RecycleUtils.reverseXorText(""),
								KeyHasher.decodeText(""),
								context.getPackageName());
				completeNaviButton.setBackgroundResource(buttonId);
			}

			if (cancelNaviButton != null) {
				int buttonId = resources
						.getIdentifier(RecycleUtils.reverseXorText(""),
								KeyHasher.decodeText(""),
								context.getPackageName());
				cancelNaviButton.setBackgroundResource(buttonId);
			}
			break;

		case 6:
			if (completeNaviButton != null) {
				int buttonId = resources
						.getIdentifier(RecycleUtils.reverseXorText(""),
								KeyHasher.decodeText(""),
								context.getPackageName());
				completeNaviButton.setBackgroundResource(buttonId);
			}

			if (cancelNaviButton != null) {
				int buttonId = resources
						.getIdentifier(RecycleUtils.reverseXorText(""),
								KeyHasher.decodeText(""),
								context.getPackageName());
				cancelNaviButton.setBackgroundResource(buttonId);
			}
			break;
		case 7:
			if (completeNaviButton != null) {
				int buttonId = resources
						.getIdentifier(RecycleUtils.reverseXorText(""),
								KeyHasher.decodeText(""),
								context.getPackageName());
				completeNaviButton.setBackgroundResource(buttonId);
			}

			if (cancelNaviButton != null) {
				int buttonId = resources
						.getIdentifier(RecycleUtils.reverseXorText(""),
								KeyHasher.decodeText(""),
								context.getPackageName());
				cancelNaviButton.setBackgroundResource(buttonId);
			}
			break;
		}
		
		
		// The title view is passed to dialogListener so the host can adjust it.
		int titleId = resources.getIdentifier(RecycleUtils.reverseXorText(""),
				KeyHasher.decodeText(""), context.getPackageName());
		if (dialogListener != null) {
			this.dialogListener.onDialogCreated(this, findViewById(titleId));
		}
	}

	@Override
	public void onDrawPopup(KeyButton clickedKey) {
		if (Global.debug) {
			Log.d("TransKeyCtrl", KeyHasher.decodeText(""));
		}
	}

	/**
	 * Dispatches by key code: -8 delete, -6 shift, -5 complete, -10 cancel, -1 letters/numbers, -2
	 * symbols, -3 back to the saved keypad; anything else goes to acceptKeyInput. The complete and
	 * cancel paths return early and skip the sound and hint refresh at the end.
	 */
	@Override
	public void onKey(KeyButton clickedKey) {
		if (clickedKey.keyCode == -8) {
			deleteLastChar();
			if(listenerEx !=null){
				listenerEx.input(1);
			}
		} else if (clickedKey.keyCode == -6) {
			switchShiftKeypad();
		} else if (clickedKey.keyCode == -5) {
			// check minlength
			if (state.minLength > 0 && state.inputLength < state.minLength) {
				// show alert dialog
				showMinLengthAlert();
				// The dialog stays open: with minLength 4 and 3 keys typed, only the alert
				// appears.
				return;
			}

			if (state.showCursor) {
				removeCursorView(dotsLayout);
			}

			// finish keypad
			this.dismissed = true;
			// dismissed is set first so later cleanup treats this as a real close; the sound plays
			// after the result was sent.
			this.dismiss();
			finishWithResult(null);
			playKeySound(clickedKey);

			return;
		} else if (clickedKey.keyCode == -10) // cancel
		{
			if (state.showCursor) {
				removeCursorView(dotsLayout);
			}

			// hide keypad
			this.dismissed = true;
			this.dismiss();
			dismissWithError(null);
			return;
		} else if (clickedKey.keyCode == -1) {
			// switch to number keypad
			if (state.sequentialKey == false) {
				// Without sequential layout the same type is rebuilt; with it, letters (5, 6) and
				// QWERTY numbers (7, 8) swap.
				switchKeypad(keypad.keypadType);
			} else {
				if (keypad.keypadType == 5
						|| keypad.keypadType == 6) {
					switchKeypad(7);
				} else if (keypad.keypadType == 7
						|| keypad.keypadType == 8) {
					switchKeypad(5);
				}
			}
		} else if (clickedKey.keyCode == -2) {
			// switch to symbol..
			if (state.disableSymbol) {
				String message;
				message = KeyHasher.decodeText("");

				if (state.disableSymbolMessage != null
						&& state.disableSymbolMessage.length() > 0) {
					message = state.disableSymbolMessage;
				}

				AlertDialog alert = new AlertDialog.Builder(context).setTitle(
						message).setPositiveButton(
						RecycleUtils.reverseXorText(""),
						new SecureInfoClickListener(this)).show();

			} else {
				// The current type is saved so -3 can return to it; pressing symbols on the symbol
				// keypad does nothing.
				if (keypad.keypadType != 9) {
					state.savedKeypadType = keypad.keypadType;
					switchKeypad(9);
				}
			}
		} else if (clickedKey.keyCode == -3) {
			// switch to previous keypad
			if (state.savedKeypadType == 0) {
				// With no saved type, -3 returns to type 5.
				state.savedKeypadType = 5;
			}

			switchKeypad(state.savedKeypadType);
		} else {
			// append character
			// check if this is disabled space key
			if (state.disableSpace) {
				// A disabled space key is ignored entirely: no input, no sound, no hint update.
				if (clickedKey.keyCode == -4) {
					// just ignore
					return;
				}
			}

			// accept key input
			if (acceptKeyInput(clickedKey) && this.listenerEx != null) {
				// input(0) is reported only when acceptKeyInput returned true.
				this.listenerEx.input(0);
			}
		}

		playKeySound(clickedKey);
		updateHint();
	}

	/**
	 * Runs on every show(): wipes any input, builds a fresh keypad at the stored width, sizes its
	 * wrapper, sets the label, restores the cursor and refreshes the hint.
	 */
	@Override
	protected void onStart() {
		super.onStart();

		if (this.keypad != null) {
			this.keypad.setVisibility(View.VISIBLE);
		}

		ClearAllData();

		createKeypad(keypadType, this.keypadWidth);

		// The wrapper width is the keypad width plus a margin dimension on each side, for example
		// 900 + 2 * 16 = 932 pixels; if the keypad reports no width the stored keypadWidth is
		// used.
		if ((int) this.keypad.getKeypadWidth() > 0) {
			int kepadWidthMargin = (int) this.resources.getDimension(this.resources.getIdentifier(
					KeyHasher.decodeText(""),
					RecycleUtils.reverseXorText(""), this.context.getPackageName()));
			
			int keypadWidthWithMargin = (int) this.keypad.getKeypadWidth() + 2 * kepadWidthMargin;			
			View keypadWrapper = this.findViewById(this.resources.getIdentifier(
					KeyHasher.decodeText(""),
					RecycleUtils.reverseXorText(""), this.context.getPackageName()));			
			keypadWrapper.setLayoutParams(new FrameLayout.LayoutParams(keypadWidthWithMargin, ViewGroup.LayoutParams.WRAP_CONTENT));
		} else {
			View keypadWrapper = this.findViewById(this.resources.getIdentifier(
					KeyHasher.decodeText(""),
					RecycleUtils.reverseXorText(""), this.context.getPackageName()));
			keypadWrapper.setLayoutParams(new FrameLayout.LayoutParams(keypadWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		// show label
		TextView label = (TextView) findViewById(resources
				.getIdentifier(KeyHasher.decodeText(""),
						RecycleUtils.reverseXorText(""),
						context.getPackageName()));

		if (label != null) {
			label.setText(state.label);
		}

		resumeCursor();
		updateHint();

		// When the keypad reports it is unsupported, input is cleared again.
		if (!keypad.isSupported()) {
			ClearAllData();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public void pauseCursor() {
		if (state.showCursor) {
			removeCursorView(dotsLayout);
		}
	}

	/**
	 * Adds a cursor without checking for one already there, so calls pair with pauseCursor or a
	 * clear.
	 */
	public void resumeCursor() {
		if (state.showCursor) {
			addCursorView(dotsLayout, context);
		}
	}

	/**
	 * Before onCreate this also decides visibility; afterwards only the enabled state changes.
	 */
	public void setCancelNaviBtnEnable(boolean enable) {
		cancelNaviEnabled = enable;

		if (cancelNaviButton != null) {
			cancelNaviButton.setEnabled(enable);
		}
	}

	public void setCompleteNaviBtnEnable(boolean enable) {
		completeNaviEnabled = enable;

		if (completeNaviButton != null) {
			completeNaviButton.setEnabled(enable);
		}
	}

	// 기본값 true
	public void setReArrangeKeapad(boolean enable) {
		// Stored for later keypad builds and pushed to Utils at once as well.
		this.reArrangeKeypad = enable;
		Utils.setReArrangeKeypad(this.context, enable);
	}

	/**
	 * Requires init first, since the cipher is created there.
	 */
	public void setSecureKey(byte[] key) {
		cipher.setSecureKey(key);
	}

	public void setTransKeyListener(ITransKeyActionListener listener) {
		this.listener = listener;
	}
	
	public void setTransKeyListenerEx(ITransKeyActionListenerEx listener) {
		this.listenerEx = listener;
	}

	public void setTransKeyDialogListener(TransKeyDialogListener blocking) {
		this.dialogListener = blocking;
	}

	/**
	 * Sets the keypad type and width, then shows the dialog. resizeMode 1 treats modeValue as dp,
	 * 0 as pixels; any other mode keeps an existing width, or uses 90 percent of the screen width
	 * in dp capped at 600 (300 for type 4): a 360dp screen gives 324dp.
	 */
	public void showKeypad(int keyboardType, float modeValue, int resizeMode) {
		byte[] secKey = cipher.getSecureKey();
		if (secKey == null || secKey.length == 0)
			cipher.generateSecureKey();

		WindowManager wm = (WindowManager) this.context
				.getSystemService(KeyHasher.decodeText(""));
		Display display = wm.getDefaultDisplay();

		this.keypadType = keyboardType;

		if (resizeMode == 1) {
			this.keypadWidth = (int) Utils.convertDpToPixel(modeValue, context);
		} else if (resizeMode == 0) {
			this.keypadWidth = (int) modeValue;
		} else {
			int keypadWidthMax = this.defaultKeypadWidth;
			
			if (this.keypadType == 4) {
				keypadWidthMax = this.narrowKeypadWidth;
			}
			
			if (0 == this.keypadWidth) {
				float dpWidth = 0.9f * Utils.convertPixelsToDp(
						display.getWidth(), context);
				dpWidth = (dpWidth > keypadWidthMax ? keypadWidthMax : dpWidth);
				this.keypadWidth = (int) Utils.convertDpToPixel(dpWidth, context);
			}
		}

		// show() runs onCreate and onStart, which read keypadType and keypadWidth, so both are set
		// before it; dismissed is reset after.
		this.show();
		this.dismissed = false;
	}

	/**
	 * Sets type and width, clamps keypadWidthSetting, then shows the dialog. A width of 0 means
	 * automatic: 90 percent of the screen width in dp, capped at the clamped setting.
	 */
	@SuppressLint("NewApi")
	public void showKeypad(int keyboardType, int keypadWidth) {
		byte[] secKey = cipher.getSecureKey();
		if (secKey == null || secKey.length == 0)
			cipher.generateSecureKey();

		WindowManager wm = (WindowManager) this.context
				.getSystemService(RecycleUtils.reverseXorText(""));
		Display display = wm.getDefaultDisplay();

		this.keypadType = keyboardType;
		this.keypadWidth = keypadWidth;

		if (this.keypadType == 4) {
		}

		int maxWidth;
		// Type 4 clamps the cap to 200 to 400, others to 500 to 1000, so 1200 becomes 1000 and 300
		// becomes 500.
		if(this.keypadType==4){
			if(this.keypadWidthSetting >= 400){
				this.keypadWidthSetting = 400;
			}else if(this.keypadWidthSetting <= 200){
				this.keypadWidthSetting = 200;
			}
			maxWidth = this.keypadWidthSetting;
		}else{
			if(this.keypadWidthSetting >= 1000){
				this.keypadWidthSetting = 1000;
			}else if(this.keypadWidthSetting <= 500){
				this.keypadWidthSetting = 500;
			}
			maxWidth = this.keypadWidthSetting;
		}

		if (0 == this.keypadWidth) {

			Display mDisplay = ((WindowManager) this.context
					.getSystemService(KeyHasher.decodeText("")))
					.getDefaultDisplay();
			// 0 = Surface.ROTATION_0, 1 = Surface.ROTATION_90, 2 =
			// Surface.ROTATION_180, 3 = Surface.ROTATION_270
			int rotation = mDisplay.getRotation();
			float dpWidth = 0.9f * Utils.convertPixelsToDp(
					display.getWidth(), this.context);
			DisplayMetrics dm = this.resources.getDisplayMetrics();
			
			// A type 4 keypad in landscape (rotation 1 or 3) replaces the cap: for 1080 by 1920
			// pixels, 1080 / 1920 * 0.64 = 0.36, so a 576dp width gives a cap of 207.
			if (this.keypadType == 4
					&& (rotation == 1 || rotation == 3)) {
				// in landscape the number keypad is limited by the screen ratio
				maxWidth = (int) ((float) dm.heightPixels / dm.widthPixels * 0.64 * dpWidth);
			}				
			dpWidth = (dpWidth > maxWidth ? maxWidth : dpWidth);
			this.keypadWidth = (int) Utils.convertDpToPixel(dpWidth, context);
			
		}

		this.show();
		this.dismissed = false;
	}

	/**
	 * Turns each pair of hex digits into one byte, high digit first: "0aff" gives 0x0a and 0xff.
	 * An odd length makes the last charAt throw.
	 */
	public byte[] toByteArray(String hexString) {

		int len = hexString.length();
		byte[] outputData = new byte[len / 2];

		for (int txtIdx = 0; txtIdx < len; txtIdx += 2) {
			outputData[txtIdx / 2] = (byte) ((Character.digit(
					hexString.charAt(txtIdx), 16) << 4) + Character.digit(
					hexString.charAt(txtIdx + 1), 16));
		}
		return outputData;
	}
}
