/*
 * Builds an on-screen keypad from key codes for one keypad type, adding blank dummy keys at random
 * or saved positions. Each constructor stores layout options and calls setupKeypad. setupKeypad
 * fills keyLayoutBuffer, lets initReArrange insert the blanks, inflates the root layout and calls
 * createKeyboardLayOut. That method calls DetectResolution to work out the scale, gaps and column
 * stops, then creates a KeyButton for each buffer slot and each bottom-row entry, and records the
 * bounds of the real keys in keyInfoMap. In MODE_NONE, onInterceptTouchEvent hit-tests touches
 * against keyInfoMap to drive popups and key reports; otherwise clicks reach the listener through
 * onClick.
 */
package com.quarira.transkey;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quarira.transkey.codec.StringCodec;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Class for controlling and creating the keypad.
 * 
 */
public class KeypadView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener
{
	/**
	 * Listener interface that should be implemented by the class that will use
	 * this class for callback methods.
	 */
	IKeypadActionListener keyActionListener;

	/** Layout inflater. */
	LayoutInflater inflater;

	/** Root View. */
	View keypadRootView;

	/** Keypad type that controls the layout and displayed keys. */
	public int keypadType;

	public static final String ROW_SPACEBAR_NAME = "";

	public static final String SPACE_LABEL_NAME = "";

	public static final String SPACE_LABEL_NUMBER_NAME = "";

	public static final String ROW_ACTION_SPECIAL_NAME = "";

	public static final String LAYOUT_SPECIAL_NAME = "";

	public static final String ROW_CLEAR_NAME = "";

	public static final String DEBUG_BOUNDS_PREFIX = "";

	public static final String DEBUG_BOUNDS_SEPARATOR = "";

	public static final String ROW_ACTION_NAME = "";

	public static final String ROW_NUMBER_NAME = "";

	public static final String KEYPAD_BACKGROUND_NAME = "";

	public static final String LAYOUT_UPPER_NAME = "";

	public static final String ROW_BOTTOM_NAME = "";

	public static final String ROW_SECOND_NAME = "";

	public static final String ROW_FOURTH_NAME = "";

	public static final String LAYOUT_LOWER_NAME = "";

	public static final String ROW_LAYOUT3_NUMBER_NAME = "";

	public static final String LAYOUT_ROOT_NAME = "";

	public static final int TYPE_LOWER_PAD = 2;

	public static final int TYPE_SYMBOL_PAD = 3;

	public static final int TYPE_NUMBER_PAD = 4;

	public static final int TYPE_ALPHA_PAD = 5;

	public static final int TYPE_TEXT_LOWER = 6;

	public static final int TYPE_TEXT_SYMBOL = 7;

	public static final int TYPE_SHIFT_PAD = 8;

	public static final int TYPE_SYMBOL_SHIFT = 9;

	/**
	 * Shares the value 2 with TYPE_LOWER_PAD, so a check on keypadType cannot tell the two apart.
	 */
	public static final int TYPE_NUMBER_PAD_SHIFT = 2;

	public static final int TYPE_LAYOUT_ONE = 1;

	/**
	 * Shares the value 3 with TYPE_SYMBOL_PAD.
	 */
	public static final int TYPE_LAYOUT_THREE = 3;

	/**
	 * In KeyInfoAddList, rows at this index or above also get extraBottomMargin added to their
	 * hit-test y in portrait.
	 */
	public final static int ROW_COUNT_FOUR = 4;

	/**
	 * Column count that DetectResolution uses for the number keypad; it must agree with the four
	 * columns createKeyboardLayOut lays out per number row.
	 */
	public final static int KEY_ROW_COUNT_NUMBER = 4;

	/** Popup mode: keys are handled through touch tracking. */
	public final static int MODE_NONE = 0;

	/** Popup mode: keys are handled through click events. */
	public final static int MODE_ALT = 1;

	/**
	 * CODE_NONE and CODE_ZERO are both 0, the same value onInterceptTouchEvent stores in
	 * lastKeyCode to mean that no key is under the finger.
	 */
	public static final int CODE_NONE = 0;

	public static final int CODE_ZERO = 0;

	public static final int KEY_SPACE_INDEX = 0;

	/**
	 * When galaxyTabSupport holds this value, screens of 1024x600, 600x1024, 800x600 or 600x800
	 * get a notice toast, and createKeyboardLayOut returns before any key is built.
	 */
	public static final int GALAXY_TAB_NONE = 0;

	/**
	 * With this galaxyTabSupport value and deviceType 8, DetectResolution caps the layout width at
	 * 480 in portrait or 800 in landscape, and the bottom row skips CODE_EXTRA_KEY entries.
	 */
	public static final int GALAXY_TAB_KEYBOARD = 1;

	/**
	 * Matches case 1 of the labelStyle switch in the bottom row, which appends a style suffix to
	 * certain image names.
	 */
	public static final int LABEL_STYLE_ONE = 1;

	public static final int SHUFFLE_ON = 1;

	/**
	 * Negative codes mark function keys. For a button with a negative keyCode, buildKeyBackground
	 * uses the key's own image and its pressed variant as the background, instead of the shared
	 * key backgrounds.
	 */
	public static final int CODE_SPECIAL_DONE = -1;

	/**
	 * When compactFlag is set, a key with this code gets no pressed-state image in
	 * buildKeyBackground.
	 */
	public static final int CODE_NUMBER_DONE = -2;

	public static final int CODE_DONE = -3;

	/** Key code of the space key. */
	public static final int CODE_SPACE = -4;

	/**
	 * With compactLayout, bottom-row buttons coded CODE_DELETE, CODE_EXTRA_KEY or CODE_BACKSPACE
	 * are created but never attached to the row.
	 */
	public static final int CODE_DELETE = -5;

	public static final int CODE_SPECIAL_CLEAR = -6;

	public static final int CODE_CLEAR = -7;

	/** Key code of the long clickable backspace key. */
	public static final int CODE_BACKSPACE = -8;

	/** Key code of a dummy (blank) key. */
	public static final int CODE_DUMMY = -9;

	/** Key code of the extra key that may be hidden. */
	public static final int CODE_EXTRA_KEY = -10;

	/** Row ids. */
	static final String[] rowIds =
	{ StringCodec.decode(""), RecycleUtils.decode(""), StringCodec.decode(""), RecycleUtils.decode(""), StringCodec.decode("") };

	/** Key codes of the number keypad. */
	public static int[] numberKeyCodes =
	{};

	/**
	 * Each key code array feeds keyLayoutBuffer for one keypad type. numberKeyCodes serves
	 * TYPE_NUMBER_PAD, symbolKeyCodes TYPE_ALPHA_PAD, alphaKeyCodes TYPE_TEXT_LOWER, shiftKeyCodes
	 * TYPE_TEXT_SYMBOL, specialKeyCodes TYPE_SHIFT_PAD and functionKeyCodes TYPE_SYMBOL_SHIFT.
	 * Each entry is cast to char, and createKeyboardLayOut passes it through
	 * TransKeyCipher.DEC_WORD before classifying it. The array length also caps how many real keys
	 * are drawn.
	 */
	public static int[] symbolKeyCodes =
	{};

	public static int[] alphaKeyCodes =
	{};

	public static int[] shiftKeyCodes =
	{};

	public static int[] specialKeyCodes =
	{};

	public static int[] functionKeyCodes =
	{};

	/** Dummy key image name of the number keypad. */
	static String spaceLabelNumber = "";
	
	/** Dummy key image name of the other keypads. */
	static String spaceLabelText = "";

	/** Row Index - Lower Keys */
	static int ROW_LOWER = 0;

	/** Row Index - Upper Keys */
	static int ROW_UPPER = 1;

	/** Row Index - Number Keys */
	static int ROW_DIGIT = 2;

	/** Row Index - Symbol Keys */
	static int ROW_SYMBOL = 3;

	/** Row Index - Number keypad type Keys */
	static int ROW_NUMBER = 4;

	/** Row Index - Action Keys */
	static int ROW_ACTION = 5;

	/** Row Index - Special Keys */
	static int ROW_SPECIAL = 6;

	/** Row label prefix. - see row index */
	static String[] rowLabelPrefixes =
	{ RecycleUtils.decode(""), StringCodec.decode(""), RecycleUtils.decode(""), StringCodec.decode(""), RecycleUtils.decode(""),
			StringCodec.decode(""), RecycleUtils.decode("") };

	/** Key code array lengths. */
	static int[] keyCounts =
	{ symbolKeyCodes.length, alphaKeyCodes.length, shiftKeyCodes.length, specialKeyCodes.length, functionKeyCodes.length };

	/** Bottom row layout. */
	static final int[][] layoutDefault =
	{};
	
	/** Bottom row layout - symbol shift keypad. */
	static final int[][] layoutSymbol =
	{};

	/** Bottom row layout - number keypad. */
	static final int[][] layoutNumber =
	{};

	/** Bottom row layout - compact. */
	static final int[][] layoutDefaultCompact =
	{};

	/** Bottom row layout - symbol shift keypad, compact. */
	static final int[][] layoutShift =
	{};

	/** Bottom row layout - number keypad, compact. */
	static final int[][] layoutNumberCompact = new int[0][];

	/** Galaxy Tab support. */
	protected static int galaxyTabSupport = 2;

	/** Scale rate - resolution rate. */
	private float scaleRate = 0;

	/** Key width - Default. */
	private final int KEY_WIDTH_DEFAULT = 11;

	/** Extra Raw gap. */
	private final int ROW_GAP_DEFAULT = 4;

	/** Default keypad column count. */
	private final int COL_COUNT_DEFAULT = 3;

	/** Key height - default. */
	private final int KEY_HEIGHT_DEFAULT = 4;

	/** Top margin of keypad. */
	private final int KEY_MARGIN_DEFAULT = 7;

	/** Line margin. */
	private final int ROW_MARGIN_DEFAULT = 4;

	/** Spacebar row size. */
	private final int SPACE_ROW_DEFAULT = 4;

	/** Keypad default size. */
	private final int KEY_PAD_DEFAULT = 12;

	/** Keypad side width - default. */
	private final int KEY_SIDE_DEFAULT = 4;

	/** Keypad side size - default. */
	private final int KEY_TOP_DEFAULT = 3;

	/** Keypad bottom default size. */
	private final int KEY_BOTTOM_DEFAULT = 4;

	/** Key buttons by key code. */
	Map keyInfoMap = new HashMap();

	/** Right edge offsets of the key columns, keyed from 1. */
	Map keyOffsets;

	/** Entire screen width. */
	int screenWidth = 0;

	/** Entire screen height. */
	int screenHeight = 0;
	
	/**
	 * When false, the number keypad's bottom row skips one CODE_EXTRA_KEY entry of the layout
	 * table.
	 */
	boolean showExtraKeys = false;

	float densityScale = 0;

	/**
	 * Scaled display density from ScreenInfo; it multiplies the gap multiplier and the side margin
	 * base. A value below 2.0 on deviceType 9 or higher selects the larger-screen gap multipliers.
	 */
	float scaleDensity = 1.0f;

	/** Top padding. */
	int topPadding = 0;

	/** Top row margin. */
	int rowMarginTop = 0;

	/** Left margin of the first key. */
	int sideMargin = 0;

	/** Horizontal gap between keys. */
	int keyGapX = 0;

	/** Horizontal gap - number keypad. */
	int keyGapXAlt = 0;

	/** Horizontal gap - action keys. */
	int keyGapXInner = 0;

	/** Key gap number - default. */
	int keyGapBase = 0;

	/** width of key. */
	int keyWidthPx = 0;

	/** height of key. */
	int keyHeightPx = 0;

	/** Width of the first action key. */
	int lastKeyWidth = 0;

	/** Previous touched x component. */
	int touchX = 0;

	/** Previous touched y component. */
	int touchY = 0;

	/** Previous key code. */
	int lastKeyCode = 0;

	/** Current key code. */
	int currentKeyCode = 0;

	/** Key layout buffer. */
	StringBuffer keyLayoutBuffer = new StringBuffer(50);

	/** Context. */
	Context context;
	
	/**
	 * Context handed to Utils when initReArrange loads the saved dummy positions; every
	 * constructor sets it to the same context as the context field.
	 */
	Context appContext;

	/**
	 * When true, initReArrange ignores saved dummy positions and shuffles anew. It is cleared
	 * after that single use.
	 */
	boolean reArrangeFlag = false;

	/**
	 * Extra bottom margin for the row 3 keys in portrait. createKeyboardLayOut clamps it to at
	 * most 50 and at least -5, and writes the clamped value back here.
	 */
	private int extraBottomMargin = 0;

	/**
	 * Set to dlevel - 2. In portrait it is added to every row's top margin, and KeyInfoAddList
	 * adds it once per row to the hit-test y, so row r moves down by (r + 1) times this value.
	 */
	private int rowGapExtra = 0;

	/** Offset of top. */
	private int topOffset = 0;
	
	/**
	 * Picks one of seven suffixes, for values 1 to 7, for a fixed set of bottom-row image names;
	 * any other value leaves the name as it is.
	 */
	int labelStyle = 0;
	
	/**
	 * For TYPE_TEXT_LOWER and TYPE_SHIFT_PAD, selects which image the first action key of row 3
	 * uses.
	 */
	boolean shuffleFlag = false;
	
	/**
	 * Switches the bottom row to the compact layout tables, removes the vertical margins of the
	 * number keypad's bottom row and leaves delete, extra and backspace buttons unattached.
	 */
	boolean compactLayout = false;

	/**
	 * When true, character keys get descriptions from mapKeyLabel and the space key gets its own;
	 * when false, keys get fixed descriptions.
	 */
	private boolean descriptionFlag = false;

	private boolean hideSoundFlag = false;

	/** Return flag of number pad size. */
	boolean compactFlag = false;

	/** When set, key sound effects are disabled. */
	boolean soundEnabled = false;

	/** Popup mode, see MODE_NONE and MODE_ALT. */
	int popupMode = 0;
	
	/** Dummy key count. */
	int dummyCount = 4;

	/** Text length. */
	int textLength = 0;

	boolean numericFlag = false;

	/** Application package. */
	String packageName;

	/** Resource. */
	Resources resources;

	/**
	 * Created anew by each DetectResolution call. KeyInfoAddList, SetCompleteButton and
	 * createKeyboardLayOut read it, so DetectResolution must run before them.
	 */
	ScreenInfo screenInfo;

	/**
	 * Background drawable id for keys off the number keypad whose keyCode is below 10, unless the
	 * keypad is TYPE_SYMBOL_SHIFT. All five ids are 0 when the name is not found.
	 */
	private int bgNormalKey;

	/**
	 * Background for keys off the number keypad whose keyCode is 10 or more, and for every
	 * character key of TYPE_SYMBOL_SHIFT.
	 */
	private int bgNormalAlt;

	/**
	 * Pressed-state background, used only when popupMode is MODE_ALT.
	 */
	private int bgPressedAlt;
	
	/**
	 * On the number keypad, character keys show this drawable in the not-pressed state.
	 */
	private int bgPressedSpecial;

	/**
	 * On the number keypad, character keys show this drawable in the pressed state.
	 */
	private int bgSpecialKey;

	/** Returns the module version string. */
	public static String getVersion()
	{
		// Joins a decoded prefix, Global.CMVP_MODULE_SUPPORT_MODE and a decoded suffix into one
		// string.
		return new StringBuilder().insert(0, StringCodec.decode("")).append(Global.CMVP_MODULE_SUPPORT_MODE)
				.append(RecycleUtils.decode("")).append("").toString();
	}

	/**
	 * Measure the screen and compute the key gaps, margins and scale rate.
	 * 
	 * @return the screen width.
	 */
	protected int DetectResolution()
	{
		// Loop index for building the column offset map at the end.
		int i = 0;

		// init and then measure must run before the size and density getters below return values
		// for this screen.
		screenInfo = new ScreenInfo();
		screenInfo.init(context);
		screenInfo.measure();

		screenHeight = screenInfo.getHeight();
		screenWidth = screenInfo.getWidth();

		densityScale = screenInfo.getDensity();

		scaleDensity = screenInfo.getScaledDensity();

		// Gap multiplier m, chosen by device type, orientation and keypad type; keyGapX is later
		// derived from it.
		int m;

		int base = 0;
		// A negative keyGapBase falls back to KEY_SIDE_DEFAULT (4). Constructors set keyGapBase to
		// gap + 2, so any gap of -2 or more is used as given.
		if (keyGapBase >= 0)
		{
			base = keyGapBase;
		}
		else
		{
			base = KEY_SIDE_DEFAULT;
		}

		float offsetLeft = 0;
		// Eleven columns for text keypads and four for the number keypad; createKeyboardLayOut
		// uses the same counts.
		int colCount = KEY_WIDTH_DEFAULT;

		if (keypadType == TYPE_NUMBER_PAD)
			colCount = KEY_ROW_COUNT_NUMBER;

		// Larger devices (deviceType 9 or more) with scaled density below 2.0 use m of 3 in
		// portrait or 4 in landscape for the number keypad, and 12 in portrait or 4 in landscape
		// for the others.
		if (screenInfo.deviceType >= 9 && scaleDensity < 2.0)
		{
			if (keypadType == TYPE_NUMBER_PAD)
			{
				if (!screenInfo.landscape)
				{
					m = 3;
				}
				else
				{
					m = 4;
				}
			}
			else
			{
				if (!screenInfo.landscape)
				{
					m = 12;
				}
				else
				{
					m = 4;
				}
			}
		}
		else if (keypadType == TYPE_NUMBER_PAD)
		{
			// On other devices the number keypad uses 4 in portrait and 7 in landscape.
			if (!screenInfo.landscape)
			{
				m = 4;
			}
			else
			{
				m = 7;
			}
		}
		else
		{
			// Text keypads on other devices use 4 in portrait and 3 in landscape.
			if (!screenInfo.landscape)
				m = 4;
			else
				m = 3;
		}

		// Provisional gap, needed before the scale is known. For example, m 4 at scaleDensity 3.0
		// gives (int)(4 * 3 / 1.5) = 8.
		keyGapX = (int) (m * scaleDensity / 1.5f);

		// Provisional margin used only in the width formula below; it is recomputed after scaling.
		// For example, base 4 at scaleDensity 3.0 gives 12.
		sideMargin = (int) (base * scaleDensity);

		// The intrinsic width of one sample digit key image is the unit key size for the whole
		// keypad.
		int resKeySize = 0;
		if (keypadType == TYPE_NUMBER_PAD)
		{
			resKeySize = resources.getIdentifier(new StringBuilder().insert(0, rowLabelPrefixes[ROW_NUMBER]).append(StringCodec.decode(""))
					.toString(), RecycleUtils.decode(""), packageName);
		}
		else
		{
			resKeySize = resources.getIdentifier(new StringBuilder().insert(0, rowLabelPrefixes[ROW_DIGIT]).append(StringCodec.decode(""))
					.toString(), RecycleUtils.decode(""), packageName);
		}

		// A name with no drawable yields id 0, and Resources.getDrawable(0) throws
		// Resources.NotFoundException, so the sample image must exist.
		int keySize = resources.getDrawable(resKeySize).getIntrinsicWidth();

		// Certain device types with large screens lay out within a fixed width instead of the full
		// screen width.
		int widthMax = screenWidth;
		if ((screenInfo.deviceType == 2 || screenInfo.deviceType == 3) && screenInfo.isLargeScreen())
		{
			widthMax = 320;
		}
		else if (screenInfo.deviceType == 6 && screenInfo.isLargeScreen())
		{
			widthMax = 800;
		}
		else if (screenInfo.deviceType == 8 && galaxyTabSupport == 1)
		{
			widthMax = screenInfo.isPortrait() ? 480 : 800;
		}

		// Scale that makes colCount keys and their gaps fill the width left after the margins. For
		// example, with width 1080, margin 12, key size 90, 11 columns and gap 8, the scale is
		// (1080 - 24) / (990 + 80) = 1056 / 1070, about 0.987.
		float width = (widthMax - offsetLeft * 2.0f - (sideMargin * 2)) / (keySize * colCount + keyGapX * (colCount - 1));

		scaleRate = width;

		// Final gap at the real scale. In the example, (int)(4 * 0.987 * 3 / 1.5) = 7.
		keyGapX = (int) (m * scaleRate * scaleDensity / 1.5f);

		// Portrait screens on deviceType 5 or more get twice the gap above each row.
		if (screenInfo.deviceType >= 5 && screenInfo.isPortrait())
			rowMarginTop = keyGapX * 2;
		else
			rowMarginTop = keyGapX;

		// Action-key and number-key gaps start equal to keyGapX; later steps read them separately.
		keyGapXInner = keyGapX;
		keyGapXAlt = keyGapX;

		// Centres the keys: whatever width the scaled keys and gaps leave over is split evenly. In
		// the example, (1080 - (89 * 11 + 7 * 10)) / 2 = 31 / 2 = 15, with integer division
		// flooring the result.
		sideMargin = ((screenWidth - (Math.round(keySize * scaleRate) * colCount + keyGapX * (colCount - 1))) / 2);
		int keyW = Math.round(keySize * scaleRate);
		// Make the offset array.

		keyOffsets = new HashMap();
		// keyOffsets maps n, from 1 to colCount, to the right edge of n keys and the n - 1 gaps
		// between them. With keys of 89 and a gap of 7 this gives 1 to 89, 2 to 185 and 3 to 281;
		// findNearestStop snaps key widths to these values.
		while (i < colCount)
		{
			keyOffsets.put(i + 1, Math.round((float) ((i + 1) * keyW + keyGapX * i)));
			i++;
		}

		// The returned width is not used by createKeyboardLayOut, which reads screenWidth
		// directly.
		return screenWidth;
	}

	/**
	 * Search keymap buttons based on given location.
	 * 
	 * @param x
	 *            the x position of the touched key.
	 * @param y
	 *            the y position of the touched key.
	 * @return info the keyButton object, or null when no key is there.
	 */
	public KeyButton GetCurrentKeyInfo(int x, int y)
	{
		// Scans every registered key in HashMap order and returns the first whose bounds contain
		// the point. If bounds overlap, which key wins is not fixed.
		KeyButton info = null;
		Set set = keyInfoMap.entrySet();
		Iterator i = set.iterator();

		// Only keys passed to KeyInfoAddList are in the map, which is the real character keys.
		// Blank dummies, action keys and bottom-row keys therefore always give null.
		while (i.hasNext())
		{
			Map.Entry me = (Map.Entry) i.next();

			info = (KeyButton) me.getValue();

			// The four tests keep the key only when x and y lie inside its stored bounds, with
			// every edge inclusive.
			if (x < info.left)
				continue;

			if (x > info.right)
				continue;

			if (y < info.top)
				continue;

			if (y > info.bottom)
				continue;

			// Debug logging only; the key found is returned either way.
			if (Global.debug)
			{
				Log.i("", new StringBuilder().insert(0, RecycleUtils.decode("")).append(info.charCode).append(StringCodec.decode(""))
				.append((char) info.charCode).append(RecycleUtils.decode("")).append(StringCodec.decode("")).append(info.row)
				.append(RecycleUtils.decode("")).append(info.column).toString());
			}

			if (Global.debug)
			{
				Log.i("", new StringBuilder().insert(0, StringCodec.decode("")).append(info.left).append(RecycleUtils.decode(""))
				.append(info.top).append(StringCodec.decode("")).append(info.right).append(RecycleUtils.decode("")).append(info.bottom)
				.toString());
			}
			return info;
		}
		// No registered key covers the point.
		return null;
	}

	/**
	 * Register the position of a key button.
	 * 
	 * @param info
	 *            the keybutton object uses.
	 * @param keyCode
	 *            key code.
	 * @param prefix
	 *            the background image prefix of key button.
	 * @param row
	 *            line number.
	 * @param col
	 *            column number.
	 */
	public void KeyInfoAddList(KeyButton info, int keyCode, String prefix, int row, int col)
	{
		// --key width and height define.
		if (keyWidthPx == 0 || keyHeightPx == 0)
		{
			// The key size is measured once from the first key's image and reused for every later
			// key, so all character keys are treated as one size. getImageSize returns null for a
			// missing image, so the first prefix must name a drawable.
			Rect rect = getImageSize(prefix);

			// Unscaled size from the image rectangle. For example, a 90x120 image at scale 0.987
			// becomes 89x118 after rounding.
			keyWidthPx = rect.right - rect.left;
			keyHeightPx = rect.bottom - rect.top;

			// -- scaling Compute key size.
			keyWidthPx = Math.round(keyWidthPx * scaleRate);
			keyHeightPx = Math.round(keyHeightPx * scaleRate);
		}

		// In row 3 the first action key takes column 0, so character keys move right one column.
		// They move one more when that key is wider than 1.5 keys; with keys of 89 the limit is
		// 133.5, so an action key 180 wide shifts them by 2.
		if (row == 3)
		{
			col++;

			if (lastKeyWidth > 1.5f * keyWidthPx)
				col++;
		}
		
		int offset;

		// x is sideMargin + col * (key width + gap). For example, col 2 with margin 15, width 89
		// and gap 7 gives 15 + 178 + 14 = 207.
		if (keypadType == TYPE_NUMBER_PAD)
			offset = sideMargin + col * keyWidthPx + keyGapXAlt * col;
		else
			offset = sideMargin + col * keyWidthPx + keyGapX * col;

		// y adds one rowMarginTop above every row up to and including this one. For example, row 1
		// with margin 14, height 118 and no top padding gives 14 + 118 + 14 = 146.
		int output = topPadding + rowMarginTop + row * keyHeightPx + rowMarginTop * row;

		// Follows the layout, where each portrait row's top margin also carries rowGapExtra.
		if (screenInfo.isPortrait())
			output += rowGapExtra * (row + 1);

		// Rows at index ROW_COUNT_FOUR or above also move down by extraBottomMargin in portrait.
		if (screenInfo.isPortrait() && (row >= ROW_COUNT_FOUR))
			output += extraBottomMargin;

		// The layout gives only row 0 the extra topOffset, which pushes every row below it down
		// too, so every row's hit-test y carries it.
		output += topOffset;

		// The bounds that GetCurrentKeyInfo later tests come from this call.
		info.setInfo(keyCode, offset, output, keyWidthPx, keyHeightPx, row, col);

		// The map is keyed by the decoded character. A second key with the same character replaces
		// the first, so only the last one can be found by touch.
		keyInfoMap.put(new Integer(keyCode), info);
	}

	/**
	 * Set the image and background of a key button.
	 * 
	 * @param btn
	 *            the button to draw.
	 * @param imageName
	 *            buttons with image.
	 * @param secondName
	 *            the pressed image name buttons.
	 * @return rect of the key image, or null when the image is missing.
	 */
	private Rect buildKeyBackground(KeyButton btn, String imageName, String secondName)
	{

		int keyDown;
		// Both the foreground image and the background images come from drawable names looked up
		// in this package.
		int imageId = resources.getIdentifier(imageName, StringCodec.decode(""), packageName);

		Drawable bitmap = null;

		Drawable mImage = null;

		bitmap = resources.getDrawable(imageId);
		// A missing name gives id 0, for which getDrawable throws Resources.NotFoundException
		// instead of returning null.
		if (bitmap == null)
		{
			return null;
		}
		// Character keys, whose keyCode is their index of at least 0, keep this image as the
		// foreground drawn over a shared background. Negative codes use the image itself as the
		// background.
		if (btn.keyCode >= 0)
		{
			// Number keypad keys always get a pressed and not-pressed state list, whatever the
			// popup mode.
			if (keypadType == TYPE_NUMBER_PAD)
			{
				keyDown = bgSpecialKey;

				Drawable keyUp = resources.getDrawable(bgPressedSpecial);
				Drawable keyDown1 = resources.getDrawable(keyDown);

				// Each state list is built anew, so no two buttons share one drawable state.
				StateListDrawable bg = new StateListDrawable();
				int[] PRESSED_STATE_SET = new int[]
				{ android.R.attr.state_pressed };
				int[] NOT_PRESSED_STATE_SET = new int[]
				{ -android.R.attr.state_pressed };

				bg.addState(NOT_PRESSED_STATE_SET, keyUp);
				bg.addState(PRESSED_STATE_SET, keyDown1);

				btn.setBackgroundDrawable(bg);
			}
			else
			{
				// Character keys are created with their running index as keyCode, so keyCode 10 or
				// more means the eleventh character key or later.
				if ((keypadType == TYPE_SYMBOL_SHIFT) || (btn.keyCode >= 10))
					keyDown = bgNormalAlt;
				else
					keyDown = bgNormalKey;

				Drawable keyUp = resources.getDrawable(keyDown);
				Drawable keyDown1 = null;

				// Only MODE_ALT keys get a pressed background; in MODE_NONE the key keeps one
				// background for all states.
				if (popupMode == MODE_ALT)
				{
					keyDown1 = resources.getDrawable(bgPressedAlt);

					StateListDrawable bg = new StateListDrawable();

					int[] PRESSED_STATE_SET = new int[]
					{ android.R.attr.state_pressed };
					int[] NOT_PRESSED_STATE_SET = new int[]
					{ -android.R.attr.state_pressed };
					bg.addState(NOT_PRESSED_STATE_SET, keyUp);
					bg.addState(PRESSED_STATE_SET, keyDown1);
					btn.setBackgroundDrawable(bg);
				}
				else

					btn.setBackgroundDrawable(keyUp);
			}

			btn.setImageDrawable(bitmap);
		}
		else
		{
			// Function and dummy keys: the image becomes the unpressed background, and the image
			// named by secondName, if it exists, the pressed one.
			StateListDrawable bg = new StateListDrawable();

			// secondName is usually the image name plus a pressed suffix. When it has no drawable
			// the id is 0, and the key gets no pressed state.
			int imageIdAlt = resources.getIdentifier(secondName, RecycleUtils.decode(""), packageName);

			bitmap = resources.getDrawable(imageId);
			// Checking for 0 first avoids getDrawable(0), which would throw.
			if (imageIdAlt != 0)
				mImage = resources.getDrawable(imageIdAlt);

			// Background setup for the key pressed.
			if (bitmap != null)
			{
				bg.addState(new int[]
						{ -android.R.attr.state_pressed }, bitmap);
			}
			// With compactFlag the CODE_NUMBER_DONE key keeps its unpressed look while pressed.
			if (!(compactFlag && btn.keyCode == CODE_NUMBER_DONE) && mImage != null)
			{
				bg.addState(new int[]
						{ android.R.attr.state_pressed }, mImage);
			}
			btn.setBackgroundDrawable(bg);
		}

		// Preparing to draw the key.
		Rect rect = new Rect(0, 0, bitmap.getIntrinsicWidth(), bitmap.getIntrinsicHeight());

		// The rectangle holds the unscaled intrinsic size of the main image; callers multiply its
		// right and bottom by scaleRate.
		return rect;
	}

	/**
	 * Map a key character to its content description.
	 * 
	 * @param name
	 *            the key character as a string.
	 * @return name the converted string values.
	 */
	private String mapKeyLabel(String name)
	{
		// Maps one key character to a description. A match in the first chain replaces the whole
		// name; a match in the second chain appends a suffix to the character and a separator. The
		// first match wins, and a character that matches nothing is returned unchanged.
		if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else if (name.equals(StringCodec.decode("")))
			name = RecycleUtils.decode("");
		else
		{
			// uniqueText starts with the character itself, so each branch below keeps the
			// character and adds a suffix.
			String uniqueText = new StringBuilder().insert(0, name).append(StringCodec.decode("")).toString();

			// Conditions with two alternatives give two different characters the same suffix.
			if (name.equals(RecycleUtils.decode("")))
				name = new StringBuilder().insert(0, uniqueText).append(StringCodec.decode("")).toString();
			else if (name.equals(RecycleUtils.decode("")))
				name = new StringBuilder().insert(0, uniqueText).append(StringCodec.decode("")).toString();
			else if (name.equals(RecycleUtils.decode("")))
				name = new StringBuilder().insert(0, uniqueText).append(StringCodec.decode("")).toString();
			else if (name.equals(RecycleUtils.decode("")))
				name = new StringBuilder().insert(0, uniqueText).append(StringCodec.decode("")).toString();
			else if (name.equals(RecycleUtils.decode("")))
				name = new StringBuilder().insert(0, uniqueText).append(StringCodec.decode("")).toString();
			else if (name.equals(RecycleUtils.decode("")) || name.equals(StringCodec.decode("")))
				name = new StringBuilder().insert(0, uniqueText).append(RecycleUtils.decode("")).toString();
			else if (name.equals(StringCodec.decode("")) || name.equals(RecycleUtils.decode("")))
				name = new StringBuilder().insert(0, uniqueText).append(StringCodec.decode("")).toString();
			else if (name.equals(RecycleUtils.decode("")) || name.equals(StringCodec.decode("")))
				name = new StringBuilder().insert(0, uniqueText).append(RecycleUtils.decode("")).toString();
			else if (name.equals(StringCodec.decode("")) || name.equals(RecycleUtils.decode("")))
				name = new StringBuilder().insert(0, uniqueText).append(StringCodec.decode("")).toString();
			else if (name.equals(RecycleUtils.decode("")) || name.equals(StringCodec.decode("")))
				name = new StringBuilder().insert(0, uniqueText).append(RecycleUtils.decode("")).toString();
			else if (name.equals(StringCodec.decode("")) || name.equals(RecycleUtils.decode("")))
				name = new StringBuilder().insert(0, uniqueText).append(StringCodec.decode("")).toString();
			else if (name.equals(RecycleUtils.decode("")) || name.equals(StringCodec.decode("")))
				name = new StringBuilder().insert(0, uniqueText).append(RecycleUtils.decode("")).toString();
			else if (name.equals(StringCodec.decode("")) || name.equals(RecycleUtils.decode("")))
				name = new StringBuilder().insert(0, uniqueText).append(StringCodec.decode("")).toString();
			else if (name.equals(RecycleUtils.decode("")) || name.equals(StringCodec.decode("")))
				name = new StringBuilder().insert(0, uniqueText).append(RecycleUtils.decode("")).toString();
			else if (name.equals(StringCodec.decode("")) || name.equals(RecycleUtils.decode("")))
				name = new StringBuilder().insert(0, uniqueText).append(StringCodec.decode("")).toString();
			else if (name.equals(RecycleUtils.decode("")) || name.equals(StringCodec.decode("")))
				name = new StringBuilder().insert(0, uniqueText).append(RecycleUtils.decode("")).toString();
			else if (name.equals(StringCodec.decode("")) || name.equals(RecycleUtils.decode("")))
				name = new StringBuilder().insert(0, uniqueText).append(StringCodec.decode("")).toString();
			else if (name.equals(RecycleUtils.decode("")) || name.equals(StringCodec.decode("")))
				name = new StringBuilder().insert(0, uniqueText).append(RecycleUtils.decode("")).toString();
			else if (name.equals(StringCodec.decode("")) || name.equals(RecycleUtils.decode("")))
				name = new StringBuilder().insert(0, uniqueText).append(StringCodec.decode("")).toString();
			else if (name.equals(RecycleUtils.decode("")) || name.equals(StringCodec.decode("")))
				name = new StringBuilder().insert(0, uniqueText).append(RecycleUtils.decode("")).toString();
			else if (name.equals(StringCodec.decode("")) || name.equals(RecycleUtils.decode("")))
				name = new StringBuilder().insert(0, uniqueText).append(StringCodec.decode("")).toString();
			else if (name.equals(RecycleUtils.decode("")) || name.equals(StringCodec.decode("")))
				name = new StringBuilder().insert(0, uniqueText).append(RecycleUtils.decode("")).toString();
			else if (name.equals(StringCodec.decode("")) || name.equals(RecycleUtils.decode("")))
				name = new StringBuilder().insert(0, uniqueText).append(StringCodec.decode("")).toString();
			else if (name.equals(RecycleUtils.decode("")) || name.equals(StringCodec.decode("")))
				name = new StringBuilder().insert(0, uniqueText).append(RecycleUtils.decode("")).toString();
			else if (name.equals(StringCodec.decode("")))
				name = new StringBuilder().insert(0, uniqueText).append(RecycleUtils.decode("")).toString();
			else if (name.equals(StringCodec.decode("")))
				name = new StringBuilder().insert(0, uniqueText).append(RecycleUtils.decode("")).toString();
			else if (name.equals(StringCodec.decode("")))
				name = new StringBuilder().insert(0, uniqueText).append(RecycleUtils.decode("")).toString();
			else if (name.equals(StringCodec.decode("")))
				name = new StringBuilder().insert(0, uniqueText).append(RecycleUtils.decode("")).toString();
			else if (name.equals(StringCodec.decode("")))
				name = new StringBuilder().insert(0, uniqueText).append(RecycleUtils.decode("")).toString();
		}

		// Used directly as the button's content description.
		return name;
	}

	/**
	 * Look up the key background drawable ids.
	 */
	private void loadKeyBackgroundIds()
	{
		// Must run after resources and packageName are set, which setupKeypad does before
		// createKeyboardLayOut runs. A missing name leaves the id at 0.
		bgNormalKey = resources.getIdentifier(RecycleUtils.decode(""), StringCodec.decode(""), packageName);
		bgNormalAlt = resources.getIdentifier(RecycleUtils.decode(""), StringCodec.decode(""), packageName);
		bgPressedAlt = resources.getIdentifier(RecycleUtils.decode(""), StringCodec.decode(""), packageName);
		bgPressedSpecial = resources.getIdentifier(RecycleUtils.decode(""), StringCodec.decode(""), packageName);
		bgSpecialKey = resources.getIdentifier(RecycleUtils.decode(""), StringCodec.decode(""), packageName);
	}

	/**
	 * Set the keypad parameters, fill the key buffer and build the view.
	 * 
	 * @param keypadType
	 *            the keypad type.
	 * @param dum
	 *            dummy key numbers.
	 * @param buffer
	 *            buffer whose blank positions are copied, may be null.
	 * @param text
	 *            text length.
	 * @param numeric
	 *            numeric check flag.
	 * @param sound
	 *            sound.
	 * @param popup
	 *            the pop-up type.
	 */
	private void setupKeypad(int keypadType, final int dum, final StringBuffer buffer, final int text, final boolean numeric, final boolean sound,
			final int popup)
	{
		// Steps here run in a fixed order: store the options, fill the key buffer, insert the
		// blanks, copy the given blanks, set up resources, inflate and then lay out.
		// createKeyboardLayOut needs the finished buffer and the resources.
		this.keypadType = keypadType;

		dummyCount = dum;

		// A new buffer for each build; its starting capacity of 50 grows as characters and blanks
		// are added.
		keyLayoutBuffer = new StringBuffer(50);

		textLength = text;

		numericFlag = numeric;

		soundEnabled = sound;

		popupMode = popup;

		// Copies the key code array for the keypad type into the buffer, one char per code.
		switch (keypadType)
		{

		case TYPE_NUMBER_PAD:
			for (int i = 0; i < numberKeyCodes.length; i++)
			{
				keyLayoutBuffer.append((char) numberKeyCodes[i]);
			}
			break;

		case TYPE_ALPHA_PAD:
			for (int i = 0; i < symbolKeyCodes.length; i++)
			{
				keyLayoutBuffer.append((char) symbolKeyCodes[i]);
			}
			break;

		case TYPE_TEXT_LOWER:
			for (int i = 0; i < alphaKeyCodes.length; i++)
			{
				keyLayoutBuffer.append((char) alphaKeyCodes[i]);
			}
			break;

		case TYPE_TEXT_SYMBOL:
			for (int i = 0; i < shiftKeyCodes.length; i++)
			{
				keyLayoutBuffer.append((char) shiftKeyCodes[i]);
			}
			break;

		case TYPE_SHIFT_PAD:
			for (int i = 0; i < specialKeyCodes.length; i++)
			{
				keyLayoutBuffer.append((char) specialKeyCodes[i]);
			}
			break;

		case TYPE_SYMBOL_SHIFT:
			for (int i = 0; i < functionKeyCodes.length; i++)
			{
				keyLayoutBuffer.append((char) functionKeyCodes[i]);
			}
			break;

		// TYPE_LOWER_PAD, TYPE_SYMBOL_PAD and any other value leave the buffer empty.
		default:
			break;
		}

		// The argument is not read; initReArrange uses the keypadType field set above.
		initReArrange(keypadType);

		// Copy the blank positions of the given layout.
		if (buffer != null)
		{
			// Each blank in the given buffer is inserted at the same index in this one, on top of
			// the blanks initReArrange already inserted.
			if (buffer.length() > 0)
				copySpacePositions(buffer, keyLayoutBuffer);
		}
		// resources and packageName are first set here; loadKeyBackgroundIds and every
		// getIdentifier call in the layout code depend on them.
		resources = getResources();

		packageName = context.getPackageName();

		int keypadId = resources.getIdentifier(RecycleUtils.decode(""), StringCodec.decode(""), packageName);

		// The system service is looked up by a decoded name and cast to LayoutInflater.
		inflater = (LayoutInflater) context.getSystemService(RecycleUtils.decode(""));

		// Inflated without a parent, then attached by addView, so it takes this RelativeLayout's
		// default layout parameters.
		keypadRootView = (View) inflater.inflate(keypadId, null);

		int imageRoot = resources.getIdentifier(StringCodec.decode(""), RecycleUtils.decode(""), packageName);

		keypadRootView.setBackgroundResource(imageRoot);

		// Must come before createKeyboardLayOut: findViewById on this view finds the row layouts
		// only once the inflated root is a child.
		addView(keypadRootView);

		// Builds every key button; it returns early and leaves the rows empty on the devices that
		// get a notice toast.
		createKeyboardLayOut();
		
		// onTouch returns false, so this listener never consumes events.
		setOnTouchListener(this);
	}
	
	/**
	 * Insert dummy blank keys at random positions and save their indexes.
	 */
	private void shuffleDummyKeys(Context context)
	{
		int offset = 0;

		// Buffer length before any blank is inserted. The two shuffled branches use it as a bound
		// and to decide when to stop.
		int init = keyLayoutBuffer.length();

		// Target length once dummyCount blanks are in; the text-keypad branch ignores it and
		// always inserts five.
		int last = init + dummyCount;

		ArrayList list = new ArrayList();

		try
		{
			// If the algorithm is not available, the exception is caught before any insert, so the
			// buffer gets no blanks and an empty list is saved.
			SecureRandom sr = SecureRandom.getInstance(RecycleUtils.decode(""));

			switch (keypadType)
			{
			// Blanks go into fixed 11-slot row windows, and the list stores each offset relative
			// to its window. restoreDummyKeys adds the same bases back.
			case TYPE_ALPHA_PAD:
			case TYPE_TEXT_LOWER:
				// Row 0 gets one blank in slots 0 to 10.
				offset = sr.nextInt(11);
				keyLayoutBuffer.insert(offset + 0, ' ');
				list.add(offset);

				// Row 1 starts at 11 once row 0 holds its blank, so this lands in 11 to 21.
				offset = sr.nextInt(11);
				keyLayoutBuffer.insert(offset + 11, ' ');
				list.add(offset);

				// Row 2 gets two blanks: this one in 22 to 31, then the next in 22 to 32.
				offset = sr.nextInt(10);
				keyLayoutBuffer.insert(offset + 22, ' ');
				list.add(offset);

				// Inserted after the previous blank of row 2, so it can land before or after it.
				offset = sr.nextInt(11);
				keyLayoutBuffer.insert(offset + 22, ' ');
				list.add(offset);

				// Row 3 has room for only eight buffer slots, since createKeyboardLayOut ends that
				// row at slot 8, so its blank goes in 33 to 40.
				offset = sr.nextInt(8);
				keyLayoutBuffer.insert(offset + 33, ' ');
				list.add(offset);

				break;

			// The first blank goes in row 0 and the rest anywhere from index 11 onward. init must
			// be more than 11, or nextInt is given a bound of 0 or less and throws
			// IllegalArgumentException.
			case TYPE_TEXT_SYMBOL:
			case TYPE_SHIFT_PAD:
			{
				offset = sr.nextInt(11);
				keyLayoutBuffer.insert(offset + 0, ' ');
				list.add(offset);

				// The remaining dummy keys are placed after the first 11 positions.
				int bound = init - 11;
				// For dummyCount d of 2 or more, this loop runs d - 1 times, for d blanks in all.
				// It runs once when d is 1, giving two blanks, and not at all when d is 0, giving
				// one.
				int current = init;
				// current starts at the length before the first insert, so the first check always
				// passes when dummyCount is at least 1.
				while (current < last)
				{
					offset = sr.nextInt(bound);
					keyLayoutBuffer.insert(offset + 11, ' ');
					list.add(offset);

					current = keyLayoutBuffer.length();

					// init follows the buffer length, but the bound stays at the original init -
					// 11, so later blanks only reach the first part past index 11.
					if (init >= current)
						current = init;
					else
						init = current;
				}
				break;
			}

			default:

				// A key buffer left empty (the lower and symbol pads) has no keys to place the blanks among.
				while (0 < init && init < last)
				{
					// The bound is the current length, so a blank can precede every character but
					// never come after the last one. For example, with 10 codes and dummyCount 2,
					// the offsets fall in 0 to 9 and then 0 to 10, for 12 slots in all.
					offset = sr.nextInt(init);
					keyLayoutBuffer.insert(offset, ' ');
					list.add(offset);

					// init grows with each insert, which both widens the next bound and counts
					// toward last; the loop stops after dummyCount inserts.
					int newLast = keyLayoutBuffer.length();

					if (init < newLast)
						init = newLast;
				}
				break;
			}
		}
		catch (NoSuchAlgorithmException e)
		{
			// Logged only in debug builds; the keypad is still built, with whatever blanks were
			// inserted.
			if (Global.debug)
				Log.d(StringCodec.decode(""), e.getStackTrace().toString());
		}

		// Appended after shuffling, so it always ends the buffer; restoreDummyKeys appends the
		// same string.
		if (keypadType == TYPE_SYMBOL_SHIFT)
		{
			keyLayoutBuffer.append(RecycleUtils.decode(""));
		}

		// Save shuffle index value.

		if (!Utils.getReArrangeKeypad(this.context))
		{
			// Positions are stored only when Utils.getReArrangeKeypad is false. Text keypad types
			// use the text list; TYPE_LOWER_PAD, TYPE_SYMBOL_PAD and TYPE_SYMBOL_SHIFT use the
			// symbol list; all others use the number list. initReArrange loads from the same three
			// lists, so the two mappings must agree.
			if (keypadType != TYPE_TEXT_LOWER && keypadType != TYPE_ALPHA_PAD && keypadType != TYPE_SHIFT_PAD && keypadType != TYPE_TEXT_SYMBOL)
			{
				if (keypadType != TYPE_LOWER_PAD && keypadType != TYPE_SYMBOL_PAD && keypadType != TYPE_SYMBOL_SHIFT)
					Utils.saveDummyNumberIndexList(this.context, list);
				else
					Utils.saveDummySymbolIndexList(this.context, list);
			}
			else
				Utils.saveDummyTextIndexList(this.context, list);
		}
	}

	/**
	 * Insert the dummy blank keys at the saved positions.
	 */
	private void restoreDummyKeys(Context context, ArrayList dummyKeysList)
	{
		int offset = 0;
		int init = keyLayoutBuffer.length();

		try
		{
			// The instance is not used; if the algorithm is unavailable the exception is caught,
			// and no blanks are restored.
			SecureRandom.getInstance(StringCodec.decode(""));

			switch (keypadType)
			{
			// Replays the five relative offsets on the bases 0, 11, 22, 22 and 33, in the order
			// shuffleDummyKeys drew them. A list with fewer than five entries throws
			// IndexOutOfBoundsException.
			case TYPE_ALPHA_PAD:
			case TYPE_TEXT_LOWER:

				// Given the same key codes, inserting in the original order rebuilds exactly the
				// buffer the shuffle produced.
				offset = (Integer) dummyKeysList.get(0);
				keyLayoutBuffer.insert(offset + 0, ' ');

				offset = (Integer) dummyKeysList.get(1);
				keyLayoutBuffer.insert(offset + 11, ' ');

				offset = (Integer) dummyKeysList.get(2);
				keyLayoutBuffer.insert(offset + 22, ' ');

				offset = (Integer) dummyKeysList.get(3);
				keyLayoutBuffer.insert(offset + 22, ' ');

				offset = (Integer) dummyKeysList.get(4);
				keyLayoutBuffer.insert(offset + 33, ' ');
				break;

			case TYPE_TEXT_SYMBOL:
			case TYPE_SHIFT_PAD:

				// Entry 0 is the blank in row 0; every later entry is relative to index 11, as in
				// shuffleDummyKeys.
				offset = (Integer) dummyKeysList.get(0);
				keyLayoutBuffer.insert(offset + 0, ' ');

				for (int j = 1; j < dummyKeysList.size(); j++)
				{
					offset = (Integer) dummyKeysList.get(j);
					keyLayoutBuffer.insert(offset + 11, ' ');
				}
				break;

			default:
				// Absolute offsets, replayed in the order they were drawn.
				for (int j = 0; j < dummyKeysList.size(); j++)
				{
					offset = (Integer) dummyKeysList.get(j);
					keyLayoutBuffer.insert(offset, ' ');
				}
				break;
			}
		}
		catch (NoSuchAlgorithmException e)
		{
			if (Global.debug)
				Log.d(RecycleUtils.decode(""), e.getStackTrace().toString());
		}

		// Keeps the restored buffer ending the same way as a shuffled one.
		if (keypadType == TYPE_SYMBOL_SHIFT)
		{
			keyLayoutBuffer.append(StringCodec.decode(""));
		}
	}

	/**
	 * Copy the position of space.
	 */
	private void copySpacePositions(final StringBuffer sourceBuffer, final StringBuffer targetBuffer)
	{
		int srcLen = sourceBuffer.length();

		int i = 0;

		// Inserting in ascending index order puts each blank at the same index it has in the
		// source. For example, source "a b" and target "xyz" give "x yz". Each index must be no
		// greater than the target's length at that moment, or insert throws.
		for (i = 0; i < srcLen; i++)
		{
			if (sourceBuffer.charAt(i) == ' ')
			{
				// Inserts rather than replaces, so the target grows by one character per blank.
				targetBuffer.insert(i, ' ');
			}
		}
	}

	/**
	 * Return generation of Galaxy Tab support setting.
	 * 
	 * @return galaxyTabSupport
	 *            generation of Galaxy Tab support setting.
	 */
	public static int getGalaxyTabSupport()
	{
		return galaxyTabSupport;
	}

	/**
	 * Return a copy of the bitmap with rounded corners.
	 * 
	 * @param bitmap
	 *            the source bitmap.
	 * @param radius
	 *            the corner radius.
	 * @return the rounded bitmap.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float radius)
	{
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// ARGB_8888 keeps an alpha channel, which the transparent corners need.
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, width, height);
		RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		// Starts from fully transparent pixels, so everything outside the rounded rectangle stays
		// clear.
		canvas.drawARGB(0, 0, 0, 0);
		// Only the alpha of this fill matters to the SRC_IN step below; its colour does not appear
		// in the result.
		paint.setColor(-12434878);
		canvas.drawRoundRect(rectF, radius, radius, paint);

		// SRC_IN keeps the source bitmap only where the rounded rectangle was drawn, which cuts
		// off the corners. Antialiasing softens their edges.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	/**
	 * Load a drawable resource with rounded corners.
	 * 
	 * @param resources
	 *            the resources to load from.
	 * @param resId
	 *            the drawable resource id.
	 * @return the rounded drawable.
	 */
	public static Drawable getRoundedDrawable(Resources resources, int resId)
	{
		// Uses a fixed 12-pixel corner radius.
		Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);
		Bitmap rounded = getRoundedCornerBitmap(bitmap, 12.0f);
		BitmapDrawable drawable = new BitmapDrawable(resources, rounded);
		// The source bitmap is no longer needed once it has been drawn into the rounded copy; the
		// drawable holds only the copy.
		bitmap.recycle();
		return drawable;
	}

	/**
	 * Method to create keyset.
	 * 
	 * @param context
	 *            the context to use.
	 * @param keypadType
	 *            creat the keypad of the keypad type.
	 * @param dum
	 *            dummy key numbers.
	 * @param text
	 *            text length.
	 * @param numeric
	 *            numeric flag.
	 * @param topMargin
	 *            extra bottom margin of the last row.
	 * @param dlevel
	 *            level information.
	 * @param topOffset
	 *            top offset.
	 * @param numberCompact
	 *            number pad size flag.
	 * @param sound
	 *            disables key sounds when set.
	 * @param popup
	 *            pop-up type.
	 * @param gap
	 *            the key interval.
	 */
	public KeypadView(final Context context, final int keypadType, final int dum, final int text, final boolean numeric,
			final int topMargin, final int dlevel, final int topOffset, final boolean numberCompact, final boolean sound,
			final int popup, final int gap, final boolean label, final boolean hide, final boolean shuffle,
			final int styleId, final boolean reArrange, final boolean compactLayout, final boolean showExtraKeys)
	{
		super(context);

		this.context = context;
		appContext = context;
		
		this.compactLayout = compactLayout;

		// The topMargin argument becomes the extra bottom margin of row 3.
		extraBottomMargin = topMargin;
		
		compactFlag = numberCompact;

		// A dlevel of 2 adds no extra row gap; each step above or below 2 adds or removes one
		// pixel per row.
		rowGapExtra = dlevel - 2;

		this.topOffset = topOffset;

		// The + 2 means a gap of -2 or more is used directly by DetectResolution; anything lower
		// falls back to the default margin.
		keyGapBase = gap + 2;

		descriptionFlag = label;

		hideSoundFlag = hide;

		this.labelStyle = styleId;
		
		this.shuffleFlag = shuffle;
		this.reArrangeFlag = reArrange;
		this.showExtraKeys = showExtraKeys;
		
		// The whole keypad is built before the constructor returns, so all the fields above must
		// be set first.
		setupKeypad(keypadType, dum, null, text, numeric, sound, popup);
	}

	/**
	 * Method to create keyset.
	 * 
	 * @param context
	 *            the context to use.
	 * @param keypadType
	 *            creat the keypad of the keypad type.
	 * @param dum
	 *            dummy key numbers.
	 * @param text
	 *            text length.
	 * @param numeric
	 *            numeric flag.
	 * @param sound
	 *            disables key sounds when set.
	 * @param popup
	 *            pop-up type.
	 * @param dlevel
	 *            level information.
	 * @param topOffset
	 *            top offset.
	 */
	public KeypadView(final Context context, final int keypadType, final int dum, final int text, final boolean numeric,
			final boolean sound, final int popup, final int dlevel, final int topOffset, final boolean label,
			final boolean hide, final int styleId, final boolean shuffle, final boolean reArrange, final boolean compactLayout,
			final boolean showExtraKeys)
	{
		super(context);

		// Starts from the field's initial 0, giving -5, the smallest margin createKeyboardLayOut
		// allows.
		extraBottomMargin -= 5;

		// keyGapBase starts at 0, so this constructor always uses a gap base of 2.
		keyGapBase += 2;

		rowGapExtra = dlevel - 2;

		this.topOffset = topOffset;

		this.descriptionFlag = label;

		hideSoundFlag = hide;

		this.labelStyle = styleId;
		
		this.shuffleFlag = shuffle;
		this.reArrangeFlag = reArrange;

		this.context = context;
		
		this.compactLayout = compactLayout;
		this.showExtraKeys = showExtraKeys;

		this.appContext = context;

		setupKeypad(keypadType, dum, null, text, numeric, sound, popup);
	}

	/**
	 * Method to create keyset.
	 * 
	 * @param context
	 *            the context to use.
	 * @param keypadType
	 *            creat the keypad of the keypad type.
	 * @param dum
	 *            dummy key numbers.
	 * @param sb
	 *            buffer.
	 * @param text
	 *            text length.
	 * @param numeric
	 *            numeric flag.
	 * @param topMargin
	 *            extra bottom margin of the last row.
	 * @param topOffset
	 *            top offset.
	 * @param dlevel
	 *            level information.
	 * @param numberCompact
	 *            number pad size flag.
	 * @param sound
	 *            disables key sounds when set.
	 * @param popup
	 *            pop-up type.
	 * @param gap
	 *            the key interval.
	 */
	public KeypadView(final Context context, final int keypadType, final int dum, final StringBuffer sb, final int text, final boolean numeric,
			final int topMargin
			, final int topOffset
			, final int dlevel
			, final boolean numberCompact
			, final boolean sound
			, final int popup
			, final int gap
			, final boolean label
			, final boolean hide, final int styleId, final boolean shuffle, final boolean reArrange, final boolean compactLayout, final boolean showExtraKeys )
	{
		super(context);

		this.context = context;
		appContext = context;
		
		this.compactLayout = compactLayout;

		// Same as the first constructor, but 5 pixels less bottom margin.
		extraBottomMargin = topMargin - 5;
		
		compactFlag = numberCompact;

		rowGapExtra = dlevel - 2;

		this.topOffset = topOffset;

		keyGapBase = gap + 2;

		descriptionFlag = label;

		hideSoundFlag = hide;

		this.labelStyle = styleId;
		
		this.shuffleFlag = shuffle;
		this.reArrangeFlag = reArrange;
		this.showExtraKeys = showExtraKeys;
		
		// The buffer's blank positions are copied on top of the dummies this keypad inserts
		// itself.
		setupKeypad(keypadType, dum, sb, text, numeric, sound, popup);
	}

	/**
	 * Method to create keyset.
	 * 
	 * @param context
	 *            the context to use.
	 * @param keypadType
	 *            creat the keypad of the keypad type.
	 * @param dum
	 *            dummy key numbers.
	 * @param sb
	 *            buffer.
	 * @param text
	 *            text length.
	 * @param numeric
	 *            numeric flag.
	 * @param sound
	 *            disables key sounds when set.
	 * @param popup
	 *            pop-up type.
	 */
	public KeypadView(final Context context, final int keypadType, final int dum, final StringBuffer sb, final int text, final boolean numeric,
			final boolean sound, final int popup, final boolean label, final boolean hide, final int styleId, final boolean shuffle,
			final boolean reArrange, final boolean compactLayout, final boolean showExtraKeys)
	{
		super(context);

		this.context = context;
		appContext = context;
		
		this.compactLayout = compactLayout;

		descriptionFlag = label;

		// No margin, gap or level parameters here: margin -5, gap base 2 and row gap -2 come from
		// the field defaults.
		extraBottomMargin -= 5;

		keyGapBase += 2;

		// Gives -2, which in portrait pulls each row 2 pixels closer to the one above.
		rowGapExtra -= 2;

		hideSoundFlag = hide;
		this.labelStyle = styleId;
		
		this.shuffleFlag = shuffle;
		this.reArrangeFlag = reArrange;
		this.showExtraKeys = showExtraKeys;
		
		setupKeypad(keypadType, dum, sb, text, numeric, sound, popup);
	}

	/**
	 * Snap a width to the nearest column offset.
	 * 
	 * @param pad
	 *            the width to snap.
	 * @return key the snapped width.
	 */
	private int findNearestStop(final int pad)
	{
		int key = 0, i = 0;

		// A width beyond every offset checked is returned unchanged.
		key = pad;

		if (keyOffsets != null)
		{
			// The loop stops below keyOffsets.size(), so the largest stop, the full row width, is
			// never chosen.
			for (i = 1; i < keyOffsets.size(); i++)
			{
				if (keyOffsets.get(i) != null)
				{
					if (((Integer) keyOffsets.get(i)).intValue() >= pad)
					{
						// A width no wider than one key snaps up to exactly one key width, even
						// when it is smaller.
						if (i == 1)
							return ((Integer) keyOffsets.get(i)).intValue();

						// Picks the nearer of the two stops around the width, with ties going to
						// the smaller. With stops 89 and 185, a width of 150 is 35 from 185 and 61
						// from 89, so it becomes 185.
						if (((Integer) keyOffsets.get(i)).intValue() - pad < pad - ((Integer) keyOffsets.get(i - 1)).intValue())
							key = ((Integer) keyOffsets.get(i)).intValue();
						else
							key = ((Integer) keyOffsets.get(i - 1)).intValue();
						break;
					}
				}
			}
		}
		// Every key width is set from this value, so wide keys span whole columns plus their gaps.
		return key;
	}

	/**
	 * Method to return the scale rate of the keypad.
	 * 
	 * @return scaleRate of the keypad.
	 */
	public float getScaleRate()
	{
		return scaleRate;
	}

	/**
	 * Method to return the keypad type.
	 * 
	 * @return keypadType of the keypad.
	 */
	public int getKeypadType()
	{
		return keypadType;
	}

	/**
	 * Find the space key in the bottom row.
	 * @return the keyButton object, or null when there is none.
	 */
	protected KeyButton getSpaceKey()
	{
		LinearLayout rowB;
		KeyButton b;

		// Looks up the bottom row by the fifth row id; findViewById returns null when the row is
		// missing, and getChildCount then throws.
		rowB = (LinearLayout) findViewById(resources.getIdentifier(rowIds[4], StringCodec.decode(""), packageName));

		int n = rowB.getChildCount();
		
		int i = 0;
		while (i < n)
		{
			// Every child of the bottom row must be a KeyButton, or the cast throws
			// ClassCastException.
			b = (KeyButton) rowB.getChildAt(i);

			if (b.keyCode == CODE_SPACE)
				return b;
			 
			i++;
		}
		// No child has CODE_SPACE, which can happen when the layout table has no space entry.
		return null;
	}

	/**
	 * Show a notice on unsupported devices.
	 */
	public void SetCompleteButton(boolean enabled)
	{
		// Repeats the device checks of createKeyboardLayOut and only shows the notice. It needs
		// screenInfo, so DetectResolution must have run.
		if (screenInfo.modelType == 3 && (galaxyTabSupport == 0 || galaxyTabSupport == 1))
		{
			Toast.makeText(context, StringCodec.decode(""), Toast.LENGTH_LONG).show();
		}
		else if ((((screenWidth == 1024) && (screenHeight == 600)) || ((screenWidth == 600) && (screenHeight == 1024))
				|| ((screenWidth == 800) && (screenHeight == 600)) || ((screenWidth == 600) && (screenHeight == 800))) && galaxyTabSupport == 0)
		{
			// The listed screen sizes match in either orientation.
			Toast.makeText(context, RecycleUtils.decode(""), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Drawing the entire keyset.
	 */
	@SuppressLint("InlinedApi")
	protected void createKeyboardLayOut()
	{
		// Counts the real character keys placed so far; it is also each such key's keyCode and
		// picks its image index.
		int chunk = 0;

		// Sets scaleRate, the gaps, sideMargin, keyOffsets and screenInfo, which every step below
		// reads.
		DetectResolution();

		// On these devices no key is built; the inflated rows stay empty and the user sees a
		// toast.
		if (screenInfo.modelType == 3 && (galaxyTabSupport == 0 || galaxyTabSupport == 1))
		{
			Toast.makeText(context, StringCodec.decode(""),
					Toast.LENGTH_LONG).show();

			// Returning here also skips loadKeyBackgroundIds and the bottom row.
			return;

		}
		else if ((((screenWidth == 1024) && (screenHeight == 600)) || ((screenWidth == 600) && (screenHeight == 1024))
				|| ((screenWidth == 800) && (screenHeight == 600)) || ((screenWidth == 600) && (screenHeight == 800))) && galaxyTabSupport == 0)
		{
			Toast.makeText(context, RecycleUtils.decode(""),
					Toast.LENGTH_LONG).show();

			// Same outcome for the listed screen sizes when galaxyTabSupport is 0.
			return;
		}

		// Setup the key layout type of the bottom row.

		int[][] keyLayout = layoutDefault;

		// Text keypads use the default bottom row table, or its compact form.
		if (compactLayout)
			keyLayout = layoutDefaultCompact;

		int colCount;
		
		// The number keypad has its own tables, with symbol-shift tables chosen below for
		// TYPE_SYMBOL_SHIFT.
		if (keypadType == TYPE_NUMBER_PAD)
		{
			keyLayout = layoutNumber;

			if (compactLayout)
				keyLayout = layoutNumberCompact;

			resources.getIdentifier(spaceLabelNumber, StringCodec.decode(""), packageName);

			// Four slots per number row, matching KEY_ROW_COUNT_NUMBER in DetectResolution.
			colCount = 4;
		}
		else
		{
			if (keypadType == TYPE_SYMBOL_SHIFT)
			{
				if (compactLayout)
					keyLayout = layoutShift;
				else
					keyLayout = layoutSymbol;
			}

			resources.getIdentifier(spaceLabelText, RecycleUtils.decode(""), packageName);

			// Eleven slots per text row, matching KEY_WIDTH_DEFAULT.
			colCount = 11;
		}

		// Buffer rows 0 to 3, then the bottom row from the layout table.
		int row = 0;

		// Scaled image width of a bottom-row key before it is snapped to a column stop.
		int longw = 0;

		// Action keys placed in the upper rows; also the start index into the bottom row layout.
		int buttonIndex = 0;

		// Read position in the key layout buffer.
		int bufferIndex = 0;

		// lefth is the scaled width of a buffer key or action key, and i is its slot in the
		// current row.
		int lefth = 0, col = 0, i = 0;

		KeyButton b = null;

		String label = null;

		Rect rect = null;

		int keyCount = 0;

		LinearLayout linesBuffer;

		LinearLayout.LayoutParams getLinearLayout;

		LinearLayout.LayoutParams keyParams;

		// keyCount caps the real keys drawn; once chunk reaches it, further characters end the row
		// they are in.
		switch (keypadType)
		{
			case TYPE_NUMBER_PAD:
				keyCount = numberKeyCodes.length;
				break;
	
			case TYPE_ALPHA_PAD:
				keyCount = symbolKeyCodes.length;
				break;
	
			case TYPE_TEXT_LOWER:
				keyCount = alphaKeyCodes.length;
				break;
	
			case TYPE_TEXT_SYMBOL:
				keyCount = shiftKeyCodes.length;
				break;
	
			case TYPE_SHIFT_PAD:
				keyCount = specialKeyCodes.length;
				break;
	
			case TYPE_SYMBOL_SHIFT:
				keyCount = functionKeyCodes.length;
				break;
	
			default:
				keyCount = 0;
				break;
		}
		
		// buildKeyBackground reads these ids, so they must be loaded before the first key is
		// built.
		loadKeyBackgroundIds();

		while (row < 4)
		{
			// The number keypad uses only three buffer rows; row 3 exists only for text keypads,
			// with action keys at slots 0 and 8.
			if ((keypadType == TYPE_NUMBER_PAD) && (row == 3))
				break;

			// Each row is a LinearLayout in the inflated layout, found by id; keys are appended
			// left to right.
			linesBuffer = (LinearLayout) findViewById(resources.getIdentifier(rowIds[row], StringCodec.decode(""), packageName));

			// Each row starts again at slot 0, but bufferIndex carries on from the previous row.
			i = 0;

			// Line-based row.
			while (i < colCount)
			{
				// Two fresh parameter objects per slot: getLinearLayout for an action key and
				// keyParams for the buffer key, since each view keeps the object it was given.
				getLinearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				keyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Matches KeyInfoAddList, which adds rowGapExtra to each row in portrait only.
				if(screenInfo.isPortrait()){
					keyParams.topMargin = rowMarginTop + rowGapExtra;	
				}else{
					keyParams.topMargin = rowMarginTop;
				}
				keyParams.bottomMargin = 0;

				if(screenInfo.isPortrait()){
					getLinearLayout.topMargin = rowMarginTop + rowGapExtra;
				}else{
					getLinearLayout.topMargin = rowMarginTop;
				}
				// Only row 0's buffer keys take topOffset.
				if (row == 0)
					keyParams.topMargin += topOffset;
				getLinearLayout.bottomMargin = 0;

				// The first slot is indented by sideMargin; in text row 3, the action key already
				// takes that spot, so the first buffer key gets only a gap.
				if (i == 0) // If the first key.
				{
					getLinearLayout.leftMargin = sideMargin;
					getLinearLayout.rightMargin = 0;

					// The row 3 exception applies only to text keypads, because the number keypad
					// never reaches row 3.
					if (row != 3 || keypadType == TYPE_NUMBER_PAD)
					{
						keyParams.leftMargin = sideMargin;
						keyParams.rightMargin = 0;
					}
					else
					{
						keyParams.leftMargin = keyGapX;
						keyParams.rightMargin = 0;
					}
				}
				else
				{
					// Number keypad keys use keyGapXAlt; action keys use keyGapXInner.
					if (keypadType == TYPE_NUMBER_PAD)
					{
						keyParams.leftMargin = keyGapXAlt;
						keyParams.rightMargin = 0;

						getLinearLayout.leftMargin = keyGapXInner;
						getLinearLayout.rightMargin = 0;

						if (compactLayout)
							if (row == 2)
							{
								// In the compact number keypad, every key of row 2 except the
								// first gets a fixed 15-pixel bottom margin.
								keyParams.bottomMargin = 15;
							}
					}
					else
					{
						keyParams.leftMargin = keyGapX;
						keyParams.rightMargin = 0;

						getLinearLayout.leftMargin = keyGapXInner;
						getLinearLayout.rightMargin = 0;
					}
				}

				// Row 3 gets extra bottom spacing from extraBottomMargin and its action keys at
				// slots 0 and 8.
				if (row == 3)
				{
					if (Global.debug)
						Log.d("", new StringBuilder().insert(0, RecycleUtils.decode("")).append(screenWidth).append(StringCodec.decode(""))
								.append(screenHeight).append(RecycleUtils.decode("")).append(extraBottomMargin).toString());

					// Applies only in portrait with a known screen size: values of 1 to 49 are
					// used as given and larger ones capped at 50. A value of 0 adds nothing.
					if (screenInfo.isPortrait() && screenHeight != 0 && screenWidth != 0 && extraBottomMargin >= 1)
					{
						// For example, 80 becomes 50; the capped value is also stored in the
						// field.
						if (extraBottomMargin >= 50)
						{
							extraBottomMargin = 50;

							if (Global.debug)
								Log.d("", new StringBuilder().insert(0, StringCodec.decode("")).append(extraBottomMargin).toString());

							keyParams.bottomMargin = extraBottomMargin;
							getLinearLayout.bottomMargin = extraBottomMargin;
						}
						else
						{
							if (Global.debug)
								Log.d("", new StringBuilder().insert(0, RecycleUtils.decode("")).append(extraBottomMargin).toString());

							keyParams.bottomMargin = extraBottomMargin;
							getLinearLayout.bottomMargin = extraBottomMargin;
						}
					}
					else if (screenInfo.isPortrait() && screenHeight != 0 && screenWidth != 0 && extraBottomMargin < 0)
					{
						// Negative margins are floored at -5; for example, -12 becomes -5.
						if (extraBottomMargin < -5)
							extraBottomMargin = -5;
						keyParams.bottomMargin = extraBottomMargin;
						getLinearLayout.bottomMargin = extraBottomMargin;
					}

					// The first action key is added before the buffer key of slot 0, so both share
					// i == 0.
					if (i == 0)
					{
						// Text keypads other than TYPE_TEXT_LOWER and TYPE_SHIFT_PAD use one fixed
						// image; those two pick one by shuffleFlag.
						if (keypadType != TYPE_TEXT_LOWER && keypadType != TYPE_SHIFT_PAD)
						{
							label = new StringBuilder().insert(0, rowLabelPrefixes[ROW_ACTION]).append(RecycleUtils.decode("")).toString();
						}
						else if (shuffleFlag)
						{
							label = new StringBuilder().insert(0, rowLabelPrefixes[ROW_ACTION]).append(StringCodec.decode("")).toString();
						}
						else
						{
							label = new StringBuilder().insert(0, rowLabelPrefixes[ROW_ACTION]).append("").toString();
						}

						// Takes its key code from layoutDefault, whichever bottom table keyLayout
						// holds.
						KeyButton btn = new KeyButton(this.context, layoutDefault[0][1]);

						// The pressed image is looked up by the same name plus a suffix.
						rect = buildKeyBackground(btn, label, new StringBuilder().insert(0, label).append(StringCodec.decode("")).toString());

						// Action keys are not in keyInfoMap, so they reach the listener only
						// through onClick.
						btn.setOnClickListener(this);

						// Width is snapped to a column stop so the key lines up with the columns;
						// height is only scaled.
						lefth = Math.round(rect.right * scaleRate);

						getLinearLayout.width = findNearestStop(lefth);

						getLinearLayout.height = Math.round(rect.bottom * scaleRate);

						btn.setLayoutParams(getLinearLayout);

						btn.setFocusable(false);

						if (keypadType != TYPE_TEXT_LOWER && keypadType != TYPE_SHIFT_PAD)
							btn.setContentDescription(StringCodec.decode(""));
						else
							btn.setContentDescription(RecycleUtils.decode(""));

						linesBuffer.addView(btn);

						// soundEnabled set means key sound effects are turned off for this button.
						if (soundEnabled)
						{
							if (Global.debug)
								Log.d(RecycleUtils.decode(""), StringCodec.decode(""));
							btn.setSoundEffectsEnabled(false);
						}
						// Each action key built here advances buttonIndex, so the bottom row loop
						// later starts past that many entries of keyLayout.
						buttonIndex++;
						getImageSize(label);
						// KeyInfoAddList compares this scaled width, not the snapped one, with 1.5
						// key widths to decide how far to shift row 3.
						lastKeyWidth = Math.round((rect.right - rect.left) * scaleRate);
					}

					// The second action key ends row 3, so at most eight buffer slots are used
					// there.
					if (i == 8)
					{
						// The image index comes from entry 1 of layoutDefault, as does the key
						// code.
						label = new StringBuilder().insert(0, rowLabelPrefixes[ROW_ACTION]).append(layoutDefault[1][0]).toString();
						KeyButton btn = new KeyButton(this.context, layoutDefault[1][1]);
						rect = buildKeyBackground(btn, label, new StringBuilder().insert(0, label).append(RecycleUtils.decode("")).toString());
						btn.setOnClickListener(this);

						lefth = Math.round(rect.right * scaleRate);

						getLinearLayout.width = findNearestStop(lefth);

						getLinearLayout.height = Math.round(rect.bottom * scaleRate);

						btn.setLayoutParams(getLinearLayout);

						// Disable the focus of the key.
						btn.setFocusable(false);

						// Set contentDescription
						if (descriptionFlag)
						{
							btn.setContentDescription(StringCodec.decode(""));
						}
						else
						{
							btn.setContentDescription(RecycleUtils.decode(""));
						}
						linesBuffer.addView(btn);

						if (soundEnabled)
						{
							if (Global.debug)
								Log.d(StringCodec.decode(""), RecycleUtils.decode(""));
							btn.setSoundEffectsEnabled(false);
						}
						buttonIndex++;
						break;
					}
				}

				// Running out of buffer ends the row early; later rows can then only add the first
				// action key of row 3.
				if (bufferIndex >= keyLayoutBuffer.length())
				{
					break;
				}

				// Holds any buffer character, not only spaces.
				char isSpaceKey = keyLayoutBuffer.charAt(bufferIndex);
				bufferIndex++;
				// Blank slots become dummy keys: drawn and sized like keys but not registered in
				// keyInfoMap, so touches over them find no key, and they do not advance chunk.
				if (isSpaceKey == ' ') // The blank key.
				{
					KeyButton btn = new KeyButton(this.context, CODE_DUMMY);

					if (keypadType == TYPE_NUMBER_PAD)
						label = spaceLabelNumber;
					else
						label = spaceLabelText;
					// One image name is used for both states, so the dummy looks the same when
					// pressed.
					rect = buildKeyBackground(btn, label, label);

					// The touch listener returns false, so the dummy does nothing.
					btn.setOnTouchListener(this);

					lefth = Math.round(rect.right * scaleRate);

					// Dummies take the same snapped width as the real keys around them.
					keyParams.width = findNearestStop(lefth);

					keyParams.height = Math.round(rect.bottom * scaleRate);

					btn.setLayoutParams(keyParams);
					if (descriptionFlag)
					{
						btn.setContentDescription("");
					}
					else
					{
						btn.setContentDescription("");
					}

					linesBuffer.addView(btn);
				}
				else // Actual key.
				{

					// The character is already consumed, so a later row resumes from the next one;
					// blanks are still drawn there.
					if (keyCount <= chunk)
					{
						break;
					}
					// The decoded character decides the image prefix, is what keyInfoMap registers
					// and is what mapKeyLabel receives.
					isSpaceKey = (char) TransKeyCipher.DEC_WORD(isSpaceKey);

					// Letters choose their image by alphabet index: 'c' gives 2 with the lower
					// prefix and 'C' gives 2 with the upper prefix.
					if (Character.isLowerCase(isSpaceKey)) // Alphabet, lower case
					{
						label = new StringBuilder().insert(0, rowLabelPrefixes[ROW_LOWER]).append(isSpaceKey - 97).toString();

					}
					else if (Character.isUpperCase(isSpaceKey)) // Alphabet, uppercase
					{
						label = new StringBuilder().insert(0, rowLabelPrefixes[ROW_UPPER]).append(isSpaceKey - 65).toString();

					}
					else if (Character.isDigit(isSpaceKey))
					{
						// Digits choose their image by chunk, the key's position among real keys,
						// not by digit value.
						if (keypadType == TYPE_NUMBER_PAD)
							label = new StringBuilder().insert(0, rowLabelPrefixes[ROW_NUMBER]).append(chunk).toString();
						else
							label = new StringBuilder().insert(0, rowLabelPrefixes[ROW_DIGIT]).append(chunk).toString();
					}
					else if (!Character.isSpace(isSpaceKey))
					{
						// Other characters at chunk 10 to 20 take the digit prefix with chunk as
						// index. From chunk 21 the symbol prefix takes chunk - 11, so chunk 25
						// uses 14, and below 10 it takes chunk itself. A whitespace character
						// matches no branch and keeps the previous key's label.
						if ((chunk >= 10) && (chunk < 21))
						{
							label = new StringBuilder().insert(0, rowLabelPrefixes[ROW_DIGIT]).append(chunk).toString();
						}
						else
						{
							// Default index for symbols below chunk 10.
							int index1 = chunk;

							if (chunk >= 21)
								index1 = chunk - 11;

							label = new StringBuilder().insert(0, rowLabelPrefixes[ROW_SYMBOL]).append(index1).toString();
						}
					}

					// Normal keys.
					KeyButton btn = new KeyButton(this.context, chunk);

					// Clickable even in MODE_NONE, where the key gets only a touch listener.
					btn.setClickable(true);

					// With descriptions off, every character key gets the same description.
					if (descriptionFlag)
					{
						btn.setContentDescription(mapKeyLabel(String.valueOf(isSpaceKey)));
					}
					else
					{
						btn.setContentDescription(StringCodec.decode(""));
					}
					rect = buildKeyBackground(btn, label, new StringBuilder().insert(0, label).append(RecycleUtils.decode("")).toString());

					// MODE_NONE keys are reported by onInterceptTouchEvent; MODE_ALT keys by
					// onClick.
					if (popupMode == MODE_NONE)
						btn.setOnTouchListener(this);
					else
						btn.setOnClickListener(this);

					// Snapped to a column stop like every other key.
					lefth = Math.round(rect.right * scaleRate);
					keyParams.width = findNearestStop(lefth);
					keyParams.height = Math.round(rect.bottom * scaleRate);
					btn.setLayoutParams(keyParams);

					// Disable the focus of the key.
					btn.setFocusable(false);

					linesBuffer.addView(btn);

					// Incremented before the bounds are recorded; the next real key takes the next
					// index.
					chunk++;

					// The slot i becomes the column; KeyInfoAddList adds the row 3 shift.
					KeyInfoAddList(btn, isSpaceKey, label, row, i);
				}
				i++;
			}
			row++;
		}

		// Bottom row.
		linesBuffer = (LinearLayout) findViewById(resources.getIdentifier(rowIds[4], StringCodec.decode(""), packageName));

		col = 0;
		// Starts after the entries the row 3 action keys used; the number keypad starts at 0.
		while (buttonIndex < keyLayout.length)
		{
			// Skips one CODE_EXTRA_KEY entry. The skipped entry must not be last, or the next
			// access runs past the table; two such entries in a row skip only the first.
			if (screenInfo.deviceType == 8 && galaxyTabSupport == 1)
			{
				if (keyLayout[buttonIndex][1] == CODE_EXTRA_KEY)
				{
					buttonIndex++;
				}
			}
			else if (keypadType == TYPE_NUMBER_PAD && !showExtraKeys && keyLayout[buttonIndex][1] == CODE_EXTRA_KEY)
			{
				// Number keypads without showExtraKeys skip the entry in the same way.
				buttonIndex++;
			}

			keyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The compact number keypad gets no vertical margins on its bottom row.
			if (compactLayout)
			{
				if (keypadType != TYPE_NUMBER_PAD)
				{
					keyParams.topMargin = rowMarginTop;
					keyParams.bottomMargin = rowMarginTop;
				}
			}
			else
			{
				keyParams.topMargin = rowMarginTop;
				keyParams.bottomMargin = rowMarginTop;
			}

			// The first bottom key is indented by sideMargin, the rest by a gap.
			if (col == 0)
			{
				col++;
				keyParams.leftMargin = sideMargin;
				keyParams.rightMargin = 0;
			}
			else
			{
				if (keypadType == TYPE_NUMBER_PAD)
				{
					keyParams.leftMargin = keyGapXAlt;
					keyParams.rightMargin = 0;
				}
				else
				{
					keyParams.leftMargin = keyGapXInner;
					keyParams.rightMargin = 0;
				}
				col++;
			}

			// Holds when the image index is 11 and textLength is above 0; the key then uses image
			// 12.
			if (!(keyLayout[buttonIndex][0] != 11 || (textLength <= 0)))
			{
				// The layout tables are shared by every keypad: change a copy of the row.
				keyLayout = keyLayout.clone();
				// Both the table and the row are copied; the existing note gives why.
				keyLayout[buttonIndex] = keyLayout[buttonIndex].clone();
				keyLayout[buttonIndex][0] = 12;
			}

			// Number keypad bottom keys use the special prefix followed by the image index.
			if (keypadType == TYPE_NUMBER_PAD)
			{
				if (!compactLayout)
				{
					// Any clause after the first needs deviceType >= 1, so the whole test comes
					// down to a CODE_BACKSPACE key with deviceType 1 or higher.
					if (keyLayout[buttonIndex][1] == CODE_BACKSPACE && screenInfo.deviceType >= 8
							|| keyLayout[buttonIndex][1] == CODE_BACKSPACE && screenInfo.deviceType >= 1
							|| keyLayout[buttonIndex][1] == CODE_BACKSPACE && screenInfo.deviceType >= 2
							|| keyLayout[buttonIndex][1] == CODE_BACKSPACE && screenInfo.deviceType >= 3
							|| keyLayout[buttonIndex][1] == CODE_BACKSPACE && screenInfo.deviceType >= 4
							|| keyLayout[buttonIndex][1] == CODE_BACKSPACE && screenInfo.deviceType >= 5
							|| keyLayout[buttonIndex][1] == CODE_BACKSPACE && screenInfo.deviceType >= 11
							|| keyLayout[buttonIndex][1] == CODE_BACKSPACE && screenInfo.deviceType >= 6)
					{
						// Adds a suffix when extra keys are shown, except on deviceType 8 with
						// galaxyTabSupport 1.
						if (showExtraKeys)
						{
							if (screenInfo.deviceType == 8 && galaxyTabSupport == 1)
							{
								label = new StringBuilder().insert(0, rowLabelPrefixes[ROW_SPECIAL]).append(keyLayout[buttonIndex][0]).toString();
							}
							else
							{
								label = new StringBuilder().insert(0, rowLabelPrefixes[ROW_SPECIAL]).append(keyLayout[buttonIndex][0])
										.append(RecycleUtils.decode("")).toString();
							}
						}
						else
						{
							label = new StringBuilder().insert(0, rowLabelPrefixes[ROW_SPECIAL]).append(keyLayout[buttonIndex][0]).toString();
						}
					}
					else
					{
						label = new StringBuilder().insert(0, rowLabelPrefixes[ROW_SPECIAL]).append(keyLayout[buttonIndex][0]).toString();
					}
				}
				else
				{
					label = new StringBuilder().insert(0, rowLabelPrefixes[ROW_SPECIAL]).append(keyLayout[buttonIndex][0]).toString();
				}
			}
			else if (keyLayout[buttonIndex][1] == CODE_SPACE && screenInfo.deviceType >= 8)
			{
				// The space key on deviceType 8 or more gets a suffixed image, chosen by
				// galaxyTabSupport and compactLayout.
				if (screenInfo.deviceType == 8 && galaxyTabSupport == 1)
				{
					if (compactLayout)
						label = new StringBuilder().insert(0, rowLabelPrefixes[ROW_ACTION]).append(keyLayout[buttonIndex][0])
								.append(StringCodec.decode("")).toString();
					else
						label = new StringBuilder().insert(0, rowLabelPrefixes[ROW_ACTION]).append(keyLayout[buttonIndex][0]).toString();
				}
				else if (compactLayout)
				{
					label = new StringBuilder().insert(0, rowLabelPrefixes[ROW_ACTION]).append(keyLayout[buttonIndex][0])
							.append(RecycleUtils.decode("")).toString();
				}
				else
				{
					label = new StringBuilder().insert(0, rowLabelPrefixes[ROW_ACTION]).append(keyLayout[buttonIndex][0])
							.append(StringCodec.decode("")).toString();
				}
			}
			else if (screenInfo.deviceType < 8)
			{
				// Smaller devices add a compact or regular suffix only when the name equals one
				// specific decoded name.
				label = new StringBuilder().insert(0, rowLabelPrefixes[ROW_ACTION]).append(keyLayout[buttonIndex][0]).toString();

				if (label.equals(RecycleUtils.decode("")))
				{
					if (compactLayout)
						label = new StringBuilder().insert(0, rowLabelPrefixes[ROW_ACTION]).append(keyLayout[buttonIndex][0])
								.append(StringCodec.decode("")).toString();
					else
						label = new StringBuilder().insert(0, rowLabelPrefixes[ROW_ACTION]).append(keyLayout[buttonIndex][0])
								.append(RecycleUtils.decode("")).toString();
				}
			}
			else
			{
				// Larger devices add a suffix only to one specific name, and only in compact
				// layout.
				label = new StringBuilder().insert(0, rowLabelPrefixes[ROW_ACTION]).append(keyLayout[buttonIndex][0]).toString();

				if (label.equals(StringCodec.decode("")) && compactLayout)
				{
					label = new StringBuilder().insert(0, label).append(RecycleUtils.decode("")).toString();
				}
			}

			// Entry 1 of the layout row is the key code the listener receives.
			b = new KeyButton(this.context, keyLayout[buttonIndex][1]);

			// Only these ten image names take a labelStyle suffix.
			if (label.equals(StringCodec.decode("")) || label.equals(RecycleUtils.decode("")) || label.equals(StringCodec.decode(""))
					|| label.equals(RecycleUtils.decode("")) || label.equals(StringCodec.decode("")) || label.equals(RecycleUtils.decode(""))
					|| label.equals(StringCodec.decode("")) || label.equals(RecycleUtils.decode("")) || label.equals(StringCodec.decode(""))
					|| label.equals(RecycleUtils.decode("")))
			{

				// labelStyle values 1 to 7 each pick a suffix; any other value leaves the name as
				// it is.
				switch (labelStyle)
				{
				case 1:
					label = new StringBuilder().insert(0, label).append(StringCodec.decode("")).toString();
					break;
				case 2:
					label = new StringBuilder().insert(0, label).append(RecycleUtils.decode("")).toString();
					break;
				case 3:
					label = new StringBuilder().insert(0, label).append(StringCodec.decode("")).toString();
					break;
				case 4:
					label = new StringBuilder().insert(0, label).append(StringCodec.decode("")).toString();
					break;
				case 5:
					label = new StringBuilder().insert(0, label).append(StringCodec.decode("")).toString();
					break;
				case 6:
					label = new StringBuilder().insert(0, label).append(RecycleUtils.decode("")).toString();
					break;
				case 7:
					label = new StringBuilder().insert(0, label).append(RecycleUtils.decode("")).toString();
					break;

				default:
					break;
				}
			}

			// Pressed image is the final name plus a suffix; if it does not exist, the key has no
			// pressed state.
			rect = buildKeyBackground(b, label, new StringBuilder().insert(0, label).append(RecycleUtils.decode("")).toString());
			// Bottom-row keys are not in keyInfoMap, so they reach the listener only through
			// onClick.
			b.setOnClickListener(this);

			// Snapped to a column stop so the bottom keys line up with the rows above.
			longw = Math.round(rect.right * scaleRate);
			keyParams.width = findNearestStop(longw);
			keyParams.height = Math.round(rect.bottom * scaleRate);

			b.setLayoutParams(keyParams);

			// Suppresses the key focus.
			b.setFocusable(false);
			// Set contentDescription
			if (compactLayout)
			{
				// Compact layout describes only the three done keys here.
				if (b.keyCode == CODE_SPECIAL_DONE)
					b.setContentDescription(StringCodec.decode(""));
				else if (b.keyCode == CODE_NUMBER_DONE)
					b.setContentDescription(RecycleUtils.decode(""));
				else if (b.keyCode == CODE_DONE)
					b.setContentDescription(StringCodec.decode(""));
			}
			else
			{
				// Full layout also describes the delete, extra and backspace keys.
				if (b.keyCode == CODE_SPECIAL_DONE)
					b.setContentDescription(RecycleUtils.decode(""));
				else if (b.keyCode == CODE_NUMBER_DONE)
					b.setContentDescription(StringCodec.decode(""));
				else if (b.keyCode == CODE_DONE)
					b.setContentDescription(RecycleUtils.decode(""));
				else if (b.keyCode == CODE_DELETE)
					b.setContentDescription(StringCodec.decode(""));
				else if (b.keyCode == CODE_EXTRA_KEY)
					b.setContentDescription(RecycleUtils.decode(""));
				else if (b.keyCode == CODE_BACKSPACE)
					b.setContentDescription(StringCodec.decode(""));
			}

			// With descriptionFlag, only the space key gets a description here. Without it, every
			// key outside the six function codes gets a generic one, replacing any set earlier.
			if (descriptionFlag)
			{
				if (b.keyCode == CODE_SPACE)
				{
					b.setContentDescription(RecycleUtils.decode(""));
				}
			}
			else
			{
				// These six codes keep the descriptions set above.
				if ((b.keyCode != CODE_SPECIAL_DONE) && (b.keyCode != CODE_NUMBER_DONE) && (b.keyCode != CODE_DONE) && (b.keyCode != CODE_DELETE)
						&& (b.keyCode != CODE_EXTRA_KEY) && (b.keyCode != CODE_BACKSPACE))
					b.setContentDescription(RecycleUtils.decode(""));
			}

			// Compact layout leaves delete, extra and backspace buttons unattached, so they never
			// appear.
			if (compactLayout)
			{
				if ((b.keyCode != CODE_DELETE) && (b.keyCode != CODE_EXTRA_KEY) && (b.keyCode != CODE_BACKSPACE))
					linesBuffer.addView(b);
			}
			else
			{
				linesBuffer.addView(b);
			}
			// Only backspace is long-clickable; no long-click listener is set here.
			if (keyLayout[buttonIndex][1] == CODE_BACKSPACE)
			{
				b.setLongClickable(true);
			}
			// Same rule as the other keys: soundEnabled turns sound effects off.
			if (soundEnabled)
			{
				if (Global.debug)
					Log.d(StringCodec.decode(""), RecycleUtils.decode(""));
				b.setSoundEffectsEnabled(false);

			}
			// The loop ends once every remaining table entry has been handled.
			buttonIndex++;
		}
	}

	/**
	 * Return the size of the image file.
	 * 
	 * @param name
	 *            text values.
	 * @return rs size of the image file.
	 */
	public Rect getImageSize(String name)
	{
		Rect rs = null;
		// Looks up by the context's package name, not the packageName field.
		int drawableId = resources.getIdentifier(name, StringCodec.decode(""), getContext().getPackageName());

		if (drawableId != 0)
		{
			Drawable drawable = resources.getDrawable(drawableId);
			if (drawable != null)
			{
				rs = new Rect();
				rs.left = 0;
				rs.right = drawable.getIntrinsicWidth();
				rs.top = 0;
				rs.bottom = drawable.getIntrinsicHeight();
			}
		}
		// Null when the name has no drawable, so callers must check before reading the size.
		return rs;
	}

	/**
	 * Insert the dummy keys, reusing the saved positions when available.
	 * @param dlevel
	 *            the keypad type (unused).
	 */
	public void initReArrange(final int dlevel)
	{
		// When reArrangeFlag is set, or when Utils.getReArrangeKeypad is true, positions are
		// always shuffled anew. Otherwise saved positions are replayed, or shuffled and saved if
		// none exist.
		if (!reArrangeFlag)
		{

			// When this returns true, shuffleDummyKeys also skips saving, so no positions are
			// stored.
			if (!Utils.getReArrangeKeypad(appContext))
			{

				ArrayList list = new ArrayList();
				// Must map keypad types to the same three lists that shuffleDummyKeys saves to.
				if (keypadType != TYPE_TEXT_LOWER && keypadType != TYPE_ALPHA_PAD && keypadType != TYPE_SHIFT_PAD && keypadType != TYPE_TEXT_SYMBOL)
				{
					if (keypadType != TYPE_LOWER_PAD && keypadType != TYPE_SYMBOL_PAD && keypadType != TYPE_SYMBOL_SHIFT)
						list = Utils.loadDummyNumberIndexList(appContext);
					else
						list = Utils.loadDummySymbolIndexList(appContext);
				}
				else
					list = Utils.loadDummyTextIndexList(appContext);

				// An empty list, either never saved or saved after a failed random setup, leads to
				// a new shuffle.
				if (list.size() == 0)
				{
					shuffleDummyKeys(appContext);
				}
				else
				{
					restoreDummyKeys(appContext, list);
				}
			}
			else
			{
				// Repeats the shuffle without reading any saved list.
				shuffleDummyKeys(appContext);
			}

		}
		else
		{
			// Forced reshuffle; the result is saved unless Utils.getReArrangeKeypad is true.
			shuffleDummyKeys(appContext);
		}
		// Cleared so that a later call on the same view uses saved positions.
		reArrangeFlag = false;
	}
	
	/**
	 * @param l
	 *            the listener class for callback.
	 */
	public void setKeypadActionListener(final IKeypadActionListener l)
	{
		keyActionListener = l;
	}

	@Override
	public void onClick(final View v)
	{

		// With no listener set, clicks are ignored; dummy keys have no click listener and never
		// get here.
		if (keyActionListener != null)
		{
			if (v instanceof KeyButton)
			{
				KeyButton btn = (KeyButton) v;
				keyActionListener.onKey(btn);
			}

		}
	}

	/**
	 * Track touches over the keys when keys are not handled by click events.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		// In MODE_ALT keys handle their own clicks, so this view does no tracking.
		if (popupMode == MODE_ALT)
		{
			return super.onInterceptTouchEvent(event);
		}
		else
		{
			KeyButton key = null;

			switch (event.getAction())
			{
			// Down and move both hit-test the point, so sliding the finger across keys moves the
			// popup.
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:

				touchX = (int) event.getX();
				touchY = (int) event.getY();

				// Coordinates are relative to this view and are compared with the bounds from
				// KeyInfoAddList.
				key = GetCurrentKeyInfo(touchX, touchY);
				if (key != null)
				{
					currentKeyCode = key.charCode;

					// A popup is drawn only when the key under the finger changes, not on every
					// move.
					if (lastKeyCode != currentKeyCode)
					{
						lastKeyCode = currentKeyCode;
						int loc[] = new int[2];
						key.getLocationInWindow(loc);
						key.setBallonPos(loc[0], loc[1]);
						// keyActionListener is called without a null check, so in MODE_NONE it
						// must be set before the first touch.
						keyActionListener.onDrawPopup(key);

					}
				}
				else
				{
					// Leaving all keys clears the popup and resets the last code, so touching the
					// same key again redraws it.
					lastKeyCode = 0;
					currentKeyCode = 0;
					keyActionListener.onDrawPopup(null);

				}

				break;

			// Lifting the finger over a registered key reports it; lifting elsewhere reports
			// nothing.
			case MotionEvent.ACTION_UP:

				touchX = (int) event.getX();
				touchY = (int) event.getY();

				key = GetCurrentKeyInfo(touchX, touchY);
				if (key != null)
				{
					// The key is reported here and not through onClick, since MODE_NONE keys have
					// no click listener.
					keyActionListener.onKey(key);
				}
				// Reset so the next touch always starts a new popup.
				lastKeyCode = 0;
				currentKeyCode = 0;

				break;

			default:
				break;
			}
			// Returns the default result, so touches also continue to the child buttons.
			return super.onInterceptTouchEvent(event);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Returning false lets the touched view handle the event itself.
		return false;
	}
}
