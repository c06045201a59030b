/*
 * Shows a full-screen lockscreen as an overlay window whose pager holds a slide-to-unlock page at
 * index 1 and, at index 0, a passcode page when a PIN is set or an empty page otherwise. A start
 * with the ISLOCK preference on drops any earlier overlay, builds window parameters from the
 * device's secure state, inflates the pages and adds the window once overlay drawing is allowed.
 * Adding it binds the page views, starting the clock receiver and wiring pattern or digit entry
 * from saved preferences. Package listeners share these fields and call hideOverlay, which removes
 * the window and stops the service.
 */
package thm.applock.secret.services;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.a.b.r;

import thm.applock.secret.MitUtils.shape.ShapeProvider;
import thm.applock.secret.R;
import thm.applock.secret.activity.PermissionActivity;
import thm.applock.secret.adapter.CustomViewPager;
import thm.applock.secret.adapter.ViewListPagerAdapter;
import thm.applock.secret.receiver.TimeDateReceiver;
import thm.applock.secret.utils.BackgroundLoader;
import thm.applock.secret.utils.ClockUpdater;
import thm.applock.secret.utils.Lock9View;
import thm.applock.secret.utils.LockscreenPrefs;
import thm.applock.secret.utils.Prefs;
import thm.applock.secret.utils.ScreenState;
import thm.applock.secret.utils.ShimmerFrameLayout;

/**
 * Also serves as the click listener for the ten digit buttons and the delete button of the PIN
 * pad.
 */
public class NewLockscreenViewService extends Service implements View.OnClickListener {
	ImageView backgroundImage, pinCircle1, pinCircle2, pinCircle3, pinCircle4, backLockImage;
	BackgroundLoader wallpaperHelper;
	int screenWidth, screenHeight;
	CustomViewPager viewPager;
	ViewListPagerAdapter pagerAdapter;
	RelativeLayout slideUnlockPage, nullPage, passcodePage;
	TextView dateText, timeText;
	ShimmerFrameLayout shimmerLayout;
	TextView shimmerText;
	/**
	 * Filled by loadPreferences: hasPin chooses the passcode page over the empty page and is also
	 * read by PageChangeListener, while shapePatternSet and regularPinSet decide whether the
	 * pattern view or the digit pad is wired.
	 */
	boolean isLockSet, hasPin, shapePatternSet, regularPinSet;

	private TextView oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton, sevenButton, eightButton, nineButton, zeroButton;
	TextView deleteButton;
	private RelativeLayout patternLayout, mainLayout;
	ShapeProvider pinShapeProvider;
	TextView patternHintText;
	EditText passEdit;

	TableLayout padTable;
	private WindowManager.LayoutParams layoutParams;
	private WindowManager windowManager;
	private LayoutInflater inflater = null;
	private View rootView = null;
	/**
	 * True once timeReceiver has been registered; checked so a rebind or onDestroy unregisters it.
	 */
	private boolean timeReceiverRegistered;
	private TimeDateReceiver timeReceiver;
	/**
	 * Cached secure state of the device from setupWindowParams; it selects which window flags are
	 * used.
	 */
	private boolean lockEnabled = false;
	Runnable resetPatternRunnable;
	Handler handler;
	/**
	 * Read only in setupWindowParams, where together with lockEnabled it picks the translucent
	 * status flag on Lollipop and later.
	 */
	private boolean flagsFullscreen = false;
	Lock9View lockView;
	private Context serviceContext = null;
	/**
	 * Start id of the latest start command, handed to stopSelf when the overlay is hidden.
	 */
	private int lastStartId = 0;
	private LockHandler messageHandler = null;
	/**
	 * Digits in a full PIN: onClick appends nothing once the field holds this many, and
	 * ServicePinWatcher compares the entry at exactly this length.
	 */
	public static final int pinLength = 4;

	@Override
	public void onCreate() {
		super.onCreate();
		this.serviceContext = this;
		pinShapeProvider = new ShapeProvider(this);
		LockscreenPrefs.initialize(this.serviceContext);
		wallpaperHelper = new BackgroundLoader(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		messageHandler = new LockHandler(this);
		lastStartId = startId;
		// With ISLOCK off nothing is shown; either way START_NOT_STICKY keeps the system from
		// recreating the service after it is killed.
		if (isLockEnabled()) {
			// Detaches any overlay from an earlier start and clears the references, so the calls
			// below build a new window manager, parameters, inflater and view tree instead of
			// reusing the old ones.
			if (windowManager != null) {
				if (rootView != null && rootView.getParent() != null)
					windowManager.removeView(rootView);
				windowManager = null;
				layoutParams = null;
				inflater = null;
				rootView = null;
			}
			// Parameters and views must exist before checkOverlayPermission, because showOverlay
			// adds the window only when the window manager, view and parameters are all non-null.
			setupWindowParams();
			inflateViews();
			checkOverlayPermission();
		}
		return START_NOT_STICKY;
	}

	private void setupWindowParams() {
		// TYPE_APPLICATION_OVERLAY is required for app overlay windows from Android O; earlier
		// releases use TYPE_PHONE.
		int winType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
				? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
		lockEnabled = ScreenState.getInstance(this.serviceContext).isDeviceSecure();
		// On a secure device the window is only non-focusable; otherwise it may also show over the
		// system lock screen and asks for the keyguard to be dismissed.
		if (lockEnabled)
			layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
					winType, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		else
			layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
					winType, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
							| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, PixelFormat.TRANSLUCENT);
		// With flagsFullscreen false, Lollipop and later always take the system bar background
		// flag, while earlier releases take a translucent status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (lockEnabled && flagsFullscreen) {
				layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			} else {
				layoutParams.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
			}
		} else {
			layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		}
		if (windowManager == null)
			windowManager = (WindowManager) this.serviceContext.getSystemService(WINDOW_SERVICE);
	}

	private void inflateViews() {
		if (inflater == null)
			inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
		// Builds only when rootView is null, which onStartCommand and hideOverlay arrange; an
		// existing tree is left untouched.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_parentlockview, null);
			viewPager = rootView.findViewById(R.id.pager);
			pagerAdapter = new ViewListPagerAdapter();
			slideUnlockPage = (RelativeLayout) inflater.inflate(R.layout.fragment_slideunlockscreen, null);
			passcodePage = (RelativeLayout) inflater.inflate(R.layout.fragment_passcodescreen, null);
			nullPage = (RelativeLayout) inflater.inflate(R.layout.fragment_nullview, null);
			backgroundImage = rootView.findViewById(R.id.imgview_main_background);
			// Loaded here because hasPin, read next, picks the pages added to the pager.
			loadPreferences();
			if (isLockSet) {
				backgroundImage.setImageBitmap(wallpaperHelper.createBackground());
			} else {
				backgroundImage.setImageBitmap(wallpaperHelper.createBackground());
			}

			// Both branches keep slideUnlockPage at index 1, so setCurrentItem(1) below always
			// opens on it.
			if (hasPin) {
				pagerAdapter.addView(passcodePage, 0);
				pagerAdapter.addView(slideUnlockPage, 1);
			} else {
				pagerAdapter.addView(nullPage, 0);
				pagerAdapter.addView(slideUnlockPage, 1);
			}
			viewPager.setAdapter(pagerAdapter);
			viewPager.setCurrentItem(1);
			viewPager.setPageTransformer(true, new r());

			pagerAdapter.notifyDataSetChanged();
			viewPager.addOnPageChangeListener(new PageChangeListener(this));
		}
	}

	private void loadPreferences() {
		hasPin = Prefs.getBoolean(getApplicationContext(), "prf_set_pin", false);
		isLockSet = Prefs.getBoolean(getApplicationContext(), "prf_is_set_lock", false);
		shapePatternSet = Prefs.getBoolean(getApplicationContext(), "prf_set_shape_pattern_lock", false);
		regularPinSet = Prefs.getBoolean(getApplicationContext(), "prf_set_regular_pin_lock", false);
	}

	private boolean isLockEnabled() {
		return LockscreenPrefs.getBoolean("ISLOCK");
	}

	private void checkOverlayPermission() {
		// From Android M, overlays need the user's grant: without it PermissionActivity is started
		// and showOverlay is retried, on the main thread, each time ScreenState's lock-state
		// subject emits.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!Settings.canDrawOverlays(this.serviceContext)) {
				Intent intent = new Intent(this.serviceContext, PermissionActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				ScreenState.getInstance(this.serviceContext).getLockStateSubject().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new PermissionCallback(this));
			} else {
				showOverlay();
			}
		} else {
			showOverlay();
		}
	}

	final void showOverlay() {
		// A view that already has a parent is not added again, so calls after the first successful
		// one do nothing.
		if (windowManager != null && rootView != null && layoutParams != null && rootView.getParent() == null) {
			rootView.setOnTouchListener(new OverlayTouchListener(this));
			windowManager.addView(rootView, layoutParams);
			// Screen metrics and view binding run only after the window is added, so without the
			// grant the page views stay unbound.
			readScreenMetrics();
		}
	}

	/**
	 * Returns true only when an attached overlay was removed; nulling rootView and windowManager
	 * makes a later call, such as the one in onDestroy, return false.
	 */
	final boolean hideOverlay() {
		if (windowManager != null && rootView != null && isOverlayAttached()) {
			windowManager.removeView(rootView);
			rootView = null;
			windowManager = null;
			// stopSelf with a start id stops the service only if no newer start request has
			// arrived since that id.
			stopSelf(lastStartId);
			return true;
		}
		return false;
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private boolean isOverlayAttached() {
		return rootView.isAttachedToWindow();
	}

	/**
	 * Stores the display size in pixels, then binds the page views; reached only from showOverlay.
	 */
	private void readScreenMetrics() {
		DisplayMetrics metrics = serviceContext.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		bindViews();
	}

	/**
	 * Views are looked up inside the inflated pages rather than rootView. passEdit is set to GONE,
	 * so digits reach it only through the pad's onClick appends.
	 */
	private void bindViews() {
		if (slideUnlockPage != null) {
			timeText = slideUnlockPage.findViewById(R.id.txtview_time);
			dateText = slideUnlockPage.findViewById(R.id.txtview_date);
			shimmerLayout = slideUnlockPage.findViewById(R.id.shimmerFrameLayout);
			shimmerText = slideUnlockPage.findViewById(R.id.txt_Shimmer);
			backLockImage = slideUnlockPage.findViewById(R.id.img_back_lock);
			registerTimeReceiver();
		}
		if (passcodePage != null) {
			mainLayout = passcodePage.findViewById(R.id.rel_main_layout);
			patternLayout = passcodePage.findViewById(R.id.rel_PatternLock);
			patternHintText = passcodePage.findViewById(R.id.txtViewShapeWPattern);
			lockView = passcodePage.findViewById(R.id.lock_9_view);
			passEdit = passcodePage.findViewById(R.id.edt_pass);
			passEdit.setVisibility(View.GONE);
			padTable = passcodePage.findViewById(R.id.activity_login_pad_table_layout);


			deleteButton = passcodePage.findViewById(R.id.login_access_code_delete);
			pinCircle1 = passcodePage.findViewById(R.id.pin_code_round1);
			pinCircle2 = passcodePage.findViewById(R.id.pin_code_round2);
			pinCircle3 = passcodePage.findViewById(R.id.pin_code_round3);
			pinCircle4 = passcodePage.findViewById(R.id.pin_code_round4);
			oneButton = passcodePage.findViewById(R.id.one_button);
			twoButton = passcodePage.findViewById(R.id.two_button);
			threeButton = passcodePage.findViewById(R.id.three_button);
			fourButton = passcodePage.findViewById(R.id.four_button);
			fiveButton = passcodePage.findViewById(R.id.five_button);
			sixButton = passcodePage.findViewById(R.id.six_button);
			sevenButton = passcodePage.findViewById(R.id.seven_button);
			eightButton = passcodePage.findViewById(R.id.eight_button);
			nineButton = passcodePage.findViewById(R.id.nine_button);
			zeroButton = passcodePage.findViewById(R.id.zero_button);
			setupPatternLock();
			setupPinPad();
		}
	}

	/**
	 * Each bind unregisters the earlier receiver before registering one tied to the current time
	 * and date views, so only one stays registered.
	 */
	private void registerTimeReceiver() {
		if (timeReceiverRegistered)
			unregisterReceiver(this.timeReceiver);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.TIME_TICK");
		timeReceiver = new TimeDateReceiver(timeText, dateText);
		registerReceiver(timeReceiver, filter);
		timeReceiverRegistered = true;
		// TIME_TICK arrives once a minute, so the clock is filled now rather than staying blank
		// until the first tick.
		new ClockUpdater(timeText, dateText).update();
		shimmerLayout.startShimmerAnimation();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		hideOverlay();
		// Unregisters the clock receiver from bindViews, if any; hideOverlay above has already
		// removed an attached window.
		if (timeReceiverRegistered)
			unregisterReceiver(this.timeReceiver);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Runs only when a shape pattern is set: hides the PIN layout, sets the shared
	 * Prefs.patternLockActive flag and gives the pattern view a listener that compares each drawn
	 * pattern with the stored one, read once here.
	 */
	private void setupPatternLock() {
		if (shapePatternSet) {
			mainLayout.setVisibility(View.GONE);
			Prefs.patternLockActive = true;
			String pattern = Prefs.getString(getApplicationContext(), "prf_shape_pattern_style", "");
			Typeface tfb = Typeface.createFromAsset(serviceContext.getAssets(), "gothicb.ttf");
			patternHintText.setTypeface(tfb);
			// The Handler binds to the calling thread's looper and delays the clearing of the
			// wrong-pattern hint.
			handler = new Handler();
			resetPatternRunnable = new ResetPatternRunnable(this);
			lockView.setOnClickListener(new PatternClickListener(this));
			lockView.setCallBack(new PatternVerifyListener(this, pattern));
		}
	}

	/**
	 * Runs only when a regular PIN is set: hides the pattern layout, routes each digit and the
	 * delete button to onClick, styles the digits with the saved shape and watches passEdit for a
	 * complete entry.
	 */
	private void setupPinPad() {
		if (regularPinSet) {
			patternLayout.setVisibility(View.GONE);
			oneButton.setOnClickListener(this);
			twoButton.setOnClickListener(this);
			threeButton.setOnClickListener(this);
			fourButton.setOnClickListener(this);
			fiveButton.setOnClickListener(this);
			sixButton.setOnClickListener(this);
			sevenButton.setOnClickListener(this);
			eightButton.setOnClickListener(this);
			nineButton.setOnClickListener(this);
			zeroButton.setOnClickListener(this);
			deleteButton.setOnClickListener(this);

			// Shape position defaults to 0 when none is saved; getShapeDrawable is called once per
			// button.
			int pos = Prefs.getInt(getApplicationContext(), "prf_selected_pinlock_shape_position", 0);
			oneButton.setBackground(pinShapeProvider.getShapeDrawable(pos));
			twoButton.setBackground(pinShapeProvider.getShapeDrawable(pos));
			threeButton.setBackground(pinShapeProvider.getShapeDrawable(pos));
			fourButton.setBackground(pinShapeProvider.getShapeDrawable(pos));
			fiveButton.setBackground(pinShapeProvider.getShapeDrawable(pos));
			sixButton.setBackground(pinShapeProvider.getShapeDrawable(pos));
			sevenButton.setBackground(pinShapeProvider.getShapeDrawable(pos));
			eightButton.setBackground(pinShapeProvider.getShapeDrawable(pos));
			nineButton.setBackground(pinShapeProvider.getShapeDrawable(pos));
			zeroButton.setBackground(pinShapeProvider.getShapeDrawable(pos));
			updateButtonColors(pos);


			passEdit.addTextChangedListener(new ServicePinWatcher(this));
		}
	}

	@Override
	public void onClick(View v) {
		// A digit appends its button's text only while fewer than pinLength characters are
		// present, so with four entered a fifth press does nothing; delete clears the whole entry,
		// not one digit.
		switch (v.getId()) {

			case R.id.eight_button :
				if (passEdit.getText().length() < pinLength)
					passEdit.append(eightButton.getText());
				break;
			case R.id.five_button :
				if (passEdit.getText().length() < pinLength)
					passEdit.append(fiveButton.getText());
				break;
			case R.id.four_button :
				if (passEdit.getText().length() < pinLength)
					passEdit.append(fourButton.getText());
				break;
			case R.id.login_access_code_delete :
				clearPin();
				break;
			case R.id.nine_button :
				if (passEdit.getText().length() < pinLength)
					passEdit.append(nineButton.getText());
				break;
			case R.id.one_button :
				if (passEdit.getText().length() < pinLength)
					passEdit.append(oneButton.getText());
				break;
			case R.id.seven_button :
				if (passEdit.getText().length() < pinLength)
					passEdit.append(sevenButton.getText());
				break;
			case R.id.six_button :
				if (passEdit.getText().length() < pinLength)
					passEdit.append(sixButton.getText());
				break;
			case R.id.three_button :
				if (passEdit.getText().length() < pinLength)
					passEdit.append(threeButton.getText());
				break;
			case R.id.two_button :
				if (passEdit.getText().length() < pinLength)
					passEdit.append(twoButton.getText());
				break;
			case R.id.zero_button :
				if (passEdit.getText().length() < pinLength)
					passEdit.append(zeroButton.getText());
				break;
		}
	}

	/**
	 * Resets all four circles and empties passEdit; emptying it fires ServicePinWatcher with
	 * length 0, which fills no circle.
	 */
	final void clearPin() {
		pinCircle1.setBackgroundResource(R.drawable.pin_code_round_empty);
		pinCircle2.setBackgroundResource(R.drawable.pin_code_round_empty);
		pinCircle3.setBackgroundResource(R.drawable.pin_code_round_empty);
		pinCircle4.setBackgroundResource(R.drawable.pin_code_round_empty);
		passEdit.setText("");
	}

	/**
	 * Fills only the circle for the new count, e.g. a count of 3 fills circle 3 while circles 1
	 * and 2 stay filled from earlier edits; 0 or counts above pinLength change nothing, and no
	 * circle is emptied here.
	 */
	public void fillPinCircle(int entryCount) {
		if (entryCount == 1) {
			pinCircle1.setBackgroundResource(R.drawable.pin_code_round_full);
		} else if (entryCount == 2) {
			pinCircle2.setBackgroundResource(R.drawable.pin_code_round_full);
		} else if (entryCount == 3) {
			pinCircle3.setBackgroundResource(R.drawable.pin_code_round_full);
		} else if (entryCount == pinLength) {
			pinCircle4.setBackgroundResource(R.drawable.pin_code_round_full);
		}
	}

	/**
	 * Plays the shake animation on the pad table; called after a wrong PIN.
	 */
	public void shakePinPad() {
		Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
		padTable.startAnimation(shake);
	}

	/**
	 * Five listed shape positions switch the digit text to black; any other position keeps the
	 * layout's colour.
	 */
	private void updateButtonColors(int pos) {
		switch (pos) {

			case 6 :
				setButtonTextBlack();
				break;
			case 8 :
				setButtonTextBlack();
				break;
			case 14 :
				setButtonTextBlack();
				break;
			case 16 :
				setButtonTextBlack();
				break;
			case 18 :
				setButtonTextBlack();
				break;
		}
	}

	private void setButtonTextBlack() {
		oneButton.setTextColor(Color.BLACK);
		twoButton.setTextColor(Color.BLACK);
		threeButton.setTextColor(Color.BLACK);
		fourButton.setTextColor(Color.BLACK);
		fiveButton.setTextColor(Color.BLACK);
		sixButton.setTextColor(Color.BLACK);
		sevenButton.setTextColor(Color.BLACK);
		eightButton.setTextColor(Color.BLACK);
		nineButton.setTextColor(Color.BLACK);
		zeroButton.setTextColor(Color.BLACK);
	}
}
