/*
 * Extends the platform Keyboard so that, while the layout XML is parsed, every key is built as a
 * CustomKey and the enter, delete, shift, cancel, smiles, space, mode-change and language-switch
 * keys are kept in fields. Later calls restyle those keys in place. setImeOptions sets the enter
 * key's label or icon from the editor's action and, for search and plain actions, swaps the six
 * special keys to a drawable set chosen by the stored theme id. setLanguageSwitchKeyVisibility
 * hides or restores the language-switch key by moving its width to the mode-change key, using
 * untouched copies made during parsing. The key fields are filled only while the superclass
 * constructor parses the layout.
 */
package com.com.android.softkeyboard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

import zenrevel.module.constants.ApplicationPrefs;

import com.pelridex.emojikeyboard.R;

public class CustomKeyboard extends Keyboard {
	/**
	 * Each special-key field is set by createKeyFromXml during parsing and stays null when the
	 * layout has no key with that first code.
	 */
	private Key mEnterKey;
	private Key mDeleteKey;
	private Key mShiftKey;
    private Key mMinimiseKey;
    private Key mSmileKey;
    private Key mSpaceKey;
	private Key mModeChangeKey;
	private Key mLanguageSwitchKey;
	/**
	 * These are separate keys built from the same attributes and position as the mode-change and
	 * language-switch keys. Nothing edits them, so they keep the original width, x and icons that
	 * setLanguageSwitchKeyVisibility restores.
	 */
	private Key mSavedModeChangeKey;
	private Key mSavedLanguageSwitchKey;

	/**
	 * The prefs are fetched again from context on each search or default call to setImeOptions,
	 * where they supply the theme id.
	 */
	ApplicationPrefs applicationPrefs;
	Context context;

	public CustomKeyboard(Context context, int xmlLayoutResId) {
		super(context, xmlLayoutResId);
		this.context = context;
	}

	/**
	 * Builds a keyboard from a template layout filled with the given characters. Unlike the first
	 * constructor, it does not store context, which setImeOptions reads in its search and default
	 * branches.
	 */
	public CustomKeyboard(Context context, int layoutTemplateResId, CharSequence characters, int columns, int horizontalPadding) {
		super(context, layoutTemplateResId, characters, columns, horizontalPadding);
	}

	@Override
	protected Key createKeyFromXml(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
		// The superclass calls this once per key while it reads the layout XML. As a result every
		// key on this keyboard is a CustomKey, and the fields below are filled in before the
		// constructor returns.
		Key key = new CustomKey(res, parent, x, y, parser);
		// Only the first code of each key is compared; 10 is the newline character and 32 the space
		// character. If a layout has two keys with the same code, the later one wins.
		if (key.codes[0] == 10) {
			mEnterKey = key;
		} else if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
			mDeleteKey = key;
		} else if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
			mShiftKey = key;
		}else if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {
		    mMinimiseKey = key;
		}else if (key.codes[0] == LatinKeyboardView.KEYCODE_SMILES) {
	        mSmileKey = key;
	    }else if (key.codes[0] == 32) {
	        mSpaceKey = key;
	    } else if (key.codes[0] == Keyboard.KEYCODE_MODE_CHANGE) {
			mModeChangeKey = key;
			// A second key parsed from the same attributes serves as the snapshot. Storing key
			// itself would make both fields one object, and hiding would then lose the original
			// width.
			mSavedModeChangeKey =
				new CustomKey(res, parent, x, y, parser);
		} else if (key.codes[0] == LatinKeyboardView.KEYCODE_LANGUAGE_SWITCH) {
			mLanguageSwitchKey = key;
			mSavedLanguageSwitchKey =
				new CustomKey(res, parent, x, y, parser);
		}
		return key;
	}

	/**
	 * Both the mode-change and language-switch keys, with their saved copies, must have been
	 * parsed from the layout for either branch to run. Calling it twice with the same value gives
	 * the same result, because each branch reads only the saved copies.
	 */
	void setLanguageSwitchKeyVisibility(boolean visible) {
		if(visible) {
			mModeChangeKey.width = mSavedModeChangeKey.width;
			mModeChangeKey.x = mSavedModeChangeKey.x;
			mLanguageSwitchKey.width = mSavedLanguageSwitchKey.width;
			mLanguageSwitchKey.icon = mSavedLanguageSwitchKey.icon;
			mLanguageSwitchKey.iconPreview = mSavedLanguageSwitchKey.iconPreview;
		} else {
			// When hidden, the mode-change key spans both slots. Saved widths of 40 and 30 give it
			// 70 and the language-switch key 0, and clearing that key's icon and preview leaves
			// nothing drawn. Only widths change here, so the language-switch key's x is not moved.
			mModeChangeKey.width = mSavedModeChangeKey.width +
				mSavedLanguageSwitchKey.width;
			mLanguageSwitchKey.width = 0;
			mLanguageSwitchKey.icon = null;
			mLanguageSwitchKey.iconPreview = null;
		}
	}

	/**
	 * Changes only the key objects. The caller has to redraw the keyboard for the new labels or
	 * icons to appear.
	 */
	void setImeOptions(Resources res, int options) {
		// With no enter key in the layout, the method returns at once and no key is restyled.
		if (mEnterKey == null) {
			return;
		}
		// IME_FLAG_NO_ENTER_ACTION is kept in the mask so such editors never match an action case.
		// For example, IME_ACTION_GO (2) alone selects the GO case, but 2 with the flag set
		// (0x40000002) falls through to default and shows the return icon.
		switch (options&(EditorInfo.IME_MASK_ACTION|EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
			// GO, NEXT and SEND show a text label. The icon and its preview are nulled so the
			// label is what gets drawn, and no other key is touched.
			case EditorInfo.IME_ACTION_GO:
				mEnterKey.iconPreview = null;
				mEnterKey.icon = null;
				mEnterKey.label = res.getText(R.string.label_go_key);
				break;
			case EditorInfo.IME_ACTION_NEXT:
				mEnterKey.iconPreview = null;
				mEnterKey.icon = null;
				mEnterKey.label = res.getText(R.string.label_next_key);
				break;
			case EditorInfo.IME_ACTION_SEARCH:
		    	// The search case restyles all six special keys, not just enter. It reads the
		    	// delete, space, shift, smiles and cancel keys without null checks, so the layout
		    	// must define each of them.
		    	applicationPrefs = ApplicationPrefs.getInstance(context);
                // Theme ids 1, 2 and 5, and any id not listed, use the base drawables. Ids 3 and 4
                // use the set ending in 2, and id 6 the set ending in 3. Each label is nulled so
                // the icon is shown instead.
                switch (applicationPrefs.getThemesId()) {
                case 1:
                      mDeleteKey.icon = res.getDrawable(R.drawable.sym_keyboard_delete);
                      mDeleteKey.label=null;
                      mSpaceKey.icon = res.getDrawable(R.drawable.sym_keyboard_space);
                      mSpaceKey.label=null;
                      mShiftKey.icon = res.getDrawable(R.drawable.sym_keyboard_shift);
                      mShiftKey.label=null;
                      mSmileKey.icon = res.getDrawable(R.drawable.sym_keyboard_settings);
                      mSmileKey.label=null;
                      mMinimiseKey.icon = res.getDrawable(R.drawable.sym_keyboard_done);
                      mMinimiseKey.label=null;
                      // Here enter gets the search drawable. Its iconPreview is left as it was,
                      // unlike in the text-label cases.
                      mEnterKey.icon = res.getDrawable(R.drawable.sym_keyboard_search);
                      mEnterKey.label=null;
          break;
                case 2:
                      mDeleteKey.icon = res.getDrawable(R.drawable.sym_keyboard_delete);
                      mDeleteKey.label=null;
                      mSpaceKey.icon = res.getDrawable(R.drawable.sym_keyboard_space);
                      mSpaceKey.label=null;
                      mShiftKey.icon = res.getDrawable(R.drawable.sym_keyboard_shift);
                      mShiftKey.label=null;
                      mSmileKey.icon = res.getDrawable(R.drawable.sym_keyboard_settings);
                      mSmileKey.label=null;
                      mMinimiseKey.icon = res.getDrawable(R.drawable.sym_keyboard_done);
                      mMinimiseKey.label=null;
                      mEnterKey.icon = res.getDrawable(R.drawable.sym_keyboard_search);
                      mEnterKey.label=null;
          break;
      
                case 3:
                      mDeleteKey.icon = res.getDrawable(R.drawable.sym_keyboard_delete2);
                      mDeleteKey.label=null;
                      mSpaceKey.icon = res.getDrawable(R.drawable.sym_keyboard_space2);
                      mSpaceKey.label=null;
                      mShiftKey.icon = res.getDrawable(R.drawable.sym_keyboard_shift2);
                      mShiftKey.label=null;
                      mSmileKey.icon = res.getDrawable(R.drawable.sym_keyboard_settings2);
                      mSmileKey.label=null;
                      mMinimiseKey.icon = res.getDrawable(R.drawable.sym_keyboard_done2);
                      mMinimiseKey.label=null;
                      mEnterKey.icon = res.getDrawable(R.drawable.sym_keyboard_search2);
                      mEnterKey.label=null;
                      break;
      
                case 5:
                      mDeleteKey.icon = res.getDrawable(R.drawable.sym_keyboard_delete);
                      mDeleteKey.label=null;
                      mSpaceKey.icon = res.getDrawable(R.drawable.sym_keyboard_space);
                      mSpaceKey.label=null;
                      mShiftKey.icon = res.getDrawable(R.drawable.sym_keyboard_shift);
                      mShiftKey.label=null;
                      mSmileKey.icon = res.getDrawable(R.drawable.sym_keyboard_settings);
                      mSmileKey.label=null;
                      mMinimiseKey.icon = res.getDrawable(R.drawable.sym_keyboard_done);
                      mMinimiseKey.label=null;
                      mEnterKey.icon = res.getDrawable(R.drawable.sym_keyboard_search);
                      mEnterKey.label=null;
                      break;
      
                case 4:
                      mDeleteKey.icon = res.getDrawable(R.drawable.sym_keyboard_delete2);
                      mDeleteKey.label=null;
                      mSpaceKey.icon = res.getDrawable(R.drawable.sym_keyboard_space2);
                      mSpaceKey.label=null;
                      mShiftKey.icon = res.getDrawable(R.drawable.sym_keyboard_shift2);
                      mShiftKey.label=null;
                      mSmileKey.icon = res.getDrawable(R.drawable.sym_keyboard_settings2);
                      mSmileKey.label=null;
                      mMinimiseKey.icon = res.getDrawable(R.drawable.sym_keyboard_done2);
                      mMinimiseKey.label=null;
                      mEnterKey.icon = res.getDrawable(R.drawable.sym_keyboard_search2);
                      mEnterKey.label=null;
          break;
                  case 6:
                      mDeleteKey.icon = res.getDrawable(R.drawable.sym_keyboard_delete3);
                      mDeleteKey.label=null;
                      mSpaceKey.icon = res.getDrawable(R.drawable.sym_keyboard_space3);
                      mSpaceKey.label=null;
                      mShiftKey.icon = res.getDrawable(R.drawable.sym_keyboard_shift3);
                      mShiftKey.label=null;
                      mSmileKey.icon = res.getDrawable(R.drawable.sym_keyboard_settings3);
                      mSmileKey.label=null;
                      mMinimiseKey.icon = res.getDrawable(R.drawable.sym_keyboard_done3);
                      mMinimiseKey.label=null;
                      mEnterKey.icon = res.getDrawable(R.drawable.sym_keyboard_search3);
                      mEnterKey.label=null;
                      break;
                  default:
                      mDeleteKey.icon = res.getDrawable(R.drawable.sym_keyboard_delete);
                      mDeleteKey.label=null;
                      mSpaceKey.icon = res.getDrawable(R.drawable.sym_keyboard_space);
                      mSpaceKey.label=null;
                      mShiftKey.icon = res.getDrawable(R.drawable.sym_keyboard_shift);
                      mShiftKey.label=null;
                      mSmileKey.icon = res.getDrawable(R.drawable.sym_keyboard_settings);
                      mSmileKey.label=null;
                      mMinimiseKey.icon = res.getDrawable(R.drawable.sym_keyboard_done);
                      mMinimiseKey.label=null;
                      mEnterKey.icon = res.getDrawable(R.drawable.sym_keyboard_search);
                      mEnterKey.label=null;
              break;
          }
				break;
			case EditorInfo.IME_ACTION_SEND:
				mEnterKey.iconPreview = null;
				mEnterKey.icon = null;
				mEnterKey.label = res.getText(R.string.label_send_key);
				break;
			// Reached for every action without its own case, such as IME_ACTION_DONE (6) or
			// IME_ACTION_NONE (1), and for any options carrying the no-enter-action flag.
			default:
				applicationPrefs = ApplicationPrefs.getInstance(context);
                // This uses the same theme mapping as the search case, except that enter gets the
                // return drawable for that set.
                switch (applicationPrefs.getThemesId()) {
                case 1:
                      mDeleteKey.icon = res.getDrawable(R.drawable.sym_keyboard_delete);
                      mDeleteKey.label=null;
                      mSpaceKey.icon = res.getDrawable(R.drawable.sym_keyboard_space);
                      mSpaceKey.label=null;
                      mShiftKey.icon = res.getDrawable(R.drawable.sym_keyboard_shift);
                      mShiftKey.label=null;
                      mSmileKey.icon = res.getDrawable(R.drawable.sym_keyboard_settings);
                      mSmileKey.label=null;
                      mMinimiseKey.icon = res.getDrawable(R.drawable.sym_keyboard_done);
                      mMinimiseKey.label=null;
                      mEnterKey.icon = res.getDrawable(R.drawable.sym_keyboard_return);
                      mEnterKey.label=null;
          break;
                case 2:
                      mDeleteKey.icon = res.getDrawable(R.drawable.sym_keyboard_delete);
                      mDeleteKey.label=null;
                      mSpaceKey.icon = res.getDrawable(R.drawable.sym_keyboard_space);
                      mSpaceKey.label=null;
                      mShiftKey.icon = res.getDrawable(R.drawable.sym_keyboard_shift);
                      mShiftKey.label=null;
                      mSmileKey.icon = res.getDrawable(R.drawable.sym_keyboard_settings);
                      mSmileKey.label=null;
                      mMinimiseKey.icon = res.getDrawable(R.drawable.sym_keyboard_done);
                      mMinimiseKey.label=null;
                      mEnterKey.icon = res.getDrawable(R.drawable.sym_keyboard_return);
                      mEnterKey.label=null;
          break;
                case 3:
                      mDeleteKey.icon = res.getDrawable(R.drawable.sym_keyboard_delete2);
                      mDeleteKey.label=null;
                      mSpaceKey.icon = res.getDrawable(R.drawable.sym_keyboard_space2);
                      mSpaceKey.label=null;
                      mShiftKey.icon = res.getDrawable(R.drawable.sym_keyboard_shift2);
                      mShiftKey.label=null;
                      mSmileKey.icon = res.getDrawable(R.drawable.sym_keyboard_settings2);
                      mSmileKey.label=null;
                      mMinimiseKey.icon = res.getDrawable(R.drawable.sym_keyboard_done2);
                      mMinimiseKey.label=null;
                      mEnterKey.icon = res.getDrawable(R.drawable.sym_keyboard_return2);
                      mEnterKey.label=null;
                      break;
      
                case 5:
                      mDeleteKey.icon = res.getDrawable(R.drawable.sym_keyboard_delete);
                      mDeleteKey.label=null;
                      mSpaceKey.icon = res.getDrawable(R.drawable.sym_keyboard_space);
                      mSpaceKey.label=null;
                      mShiftKey.icon = res.getDrawable(R.drawable.sym_keyboard_shift);
                      mShiftKey.label=null;
                      mSmileKey.icon = res.getDrawable(R.drawable.sym_keyboard_settings);
                      mSmileKey.label=null;
                      mMinimiseKey.icon = res.getDrawable(R.drawable.sym_keyboard_done);
                      mMinimiseKey.label=null;
                      mEnterKey.icon = res.getDrawable(R.drawable.sym_keyboard_return);
                      mEnterKey.label=null;
                      break;
      
                case 4:
                      mDeleteKey.icon = res.getDrawable(R.drawable.sym_keyboard_delete2);
                      mDeleteKey.label=null;
                      mSpaceKey.icon = res.getDrawable(R.drawable.sym_keyboard_space2);
                      mSpaceKey.label=null;
                      mShiftKey.icon = res.getDrawable(R.drawable.sym_keyboard_shift2);
                      mShiftKey.label=null;
                      mSmileKey.icon = res.getDrawable(R.drawable.sym_keyboard_settings2);
                      mSmileKey.label=null;
                      mMinimiseKey.icon = res.getDrawable(R.drawable.sym_keyboard_done2);
                      mMinimiseKey.label=null;
                      mEnterKey.icon = res.getDrawable(R.drawable.sym_keyboard_return2);
                      mEnterKey.label=null;
          break;
      case 6:
          mDeleteKey.icon = res.getDrawable(R.drawable.sym_keyboard_delete3);
          mDeleteKey.label=null;
          mSpaceKey.icon = res.getDrawable(R.drawable.sym_keyboard_space3);
          mSpaceKey.label=null;
          mShiftKey.icon = res.getDrawable(R.drawable.sym_keyboard_shift3);
          mShiftKey.label=null;
          mSmileKey.icon = res.getDrawable(R.drawable.sym_keyboard_settings3);
          mSmileKey.label=null;
          mMinimiseKey.icon = res.getDrawable(R.drawable.sym_keyboard_done3);
          mMinimiseKey.label=null;
          mEnterKey.icon = res.getDrawable(R.drawable.sym_keyboard_return3);
          mEnterKey.label=null;
          break;
              default:
                      mDeleteKey.icon = res.getDrawable(R.drawable.sym_keyboard_delete);
                      mDeleteKey.label=null;
                      mSpaceKey.icon = res.getDrawable(R.drawable.sym_keyboard_space);
                      mSpaceKey.label=null;
                      mShiftKey.icon = res.getDrawable(R.drawable.sym_keyboard_shift);
                      mShiftKey.label=null;
                      mSmileKey.icon = res.getDrawable(R.drawable.sym_keyboard_settings);
                      mSmileKey.label=null;
                      mMinimiseKey.icon = res.getDrawable(R.drawable.sym_keyboard_done);
                      mMinimiseKey.label=null;
                      mEnterKey.icon = res.getDrawable(R.drawable.sym_keyboard_return);
                      mEnterKey.label=null;
              break;
          }
				break;
		}
	}

	/**
	 * The space key is the only field this method checks for null. A later setImeOptions call that
	 * reaches the search or default branch replaces this icon with the theme drawable, so call
	 * this after setImeOptions to keep the given icon.
	 */
	void setSpaceIcon(final Drawable icon) {
		if (mSpaceKey != null)
		{
			mSpaceKey.icon = icon;
		}
	}

	/**
	 * Adds one change to the platform key: where a touch on the cancel key is tested. All other
	 * key behaviour comes from Keyboard.Key.
	 */
	static class CustomKey extends Keyboard.Key {

		public CustomKey(Resources res, Row parent, int x, int y,
				XmlResourceParser parser) {
			super(res, parent, x, y, parser);
		}
		// The cancel key is hit-tested 10 pixels higher than the touch point
		@Override
		public boolean isInside(int x,int y)
		{
			// Subtracting 10 moves the tested point up, so the cancel key's touch area lies 10
			// pixels below its drawn bounds. On a key spanning y 100 to 150, a touch at 105 is
			// tested at 95 and misses, while a touch at 155 is tested at 145 and hits, unless the
			// key's edge flags widen its area.
			return super.isInside(x, codes[0] == KEYCODE_CANCEL ? y-10 : y);
		}
	}
	}
