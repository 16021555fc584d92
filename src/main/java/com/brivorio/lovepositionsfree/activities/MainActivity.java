package com.brivorio.lovepositionsfree.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivorio.lovepositionsfree.App;
import com.brivorio.lovepositionsfree.R;
import com.brivorio.lovepositionsfree.billing.IabHelper;
import com.brivorio.lovepositionsfree.billing.IabResult;
import com.brivorio.lovepositionsfree.billing.Inventory;
import com.brivorio.lovepositionsfree.billing.Purchase;
import com.brivorio.lovepositionsfree.communication.UpdateServiceJson;
import com.brivorio.lovepositionsfree.foreign.viewpageindicator.TitlePageIndicator;
import com.brivorio.lovepositionsfree.model.Position;
import com.brivorio.lovepositionsfree.model.PositionGroup;
import com.brivorio.lovepositionsfree.model.PositionManager;
import com.brivorio.lovepositionsfree.model.PositionPack;
import com.brivorio.lovepositionsfree.model.PositionPackManager;
import com.brivorio.lovepositionsfree.utils.BackgroundRepeatBug;
import com.brivorio.lovepositionsfree.utils.ButtonGrayer;
import com.brivorio.lovepositionsfree.utils.Screen;
import com.brivorio.lovepositionsfree.utils.ShakeEventListener;
import com.brivorio.lovepositionsfree.utils.Units;
import com.tjeannin.apprate.AppRate;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: a pager whose optional first page is the store, followed by one grid page per
 * position group. Shaking the device opens a random position.
 */
public class MainActivity extends Activity implements AdapterView.OnItemClickListener {

    Intent positionDetailIntent;
    Intent userEditIntent;

    private ShakeEventListener sensorListener;
    private SensorManager sensorManager;

    private ViewPager positionListPager;

    private int currentListPosition = 0;
    private final int USER_EDIT_INTENT_CODE = 1;
    private final int POSITION_DETAIL_INTENT_CODE = 2;
    private final int POSITION_ORDER_INTENT_CODE = 3;

    PositionListPagerAdapter positionListPagerAdapter;

    private ProgressBar progressLoading;

    TitlePageIndicator titleIndicator;

    ScrollView loveStoreScrollView;
    LinearLayout loveStorePanel;

    ArrayList<ImageButton> loveStoreButtons = new ArrayList<ImageButton>();


    private final String TAG = "MainActivity";


    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);


        // The store panel must exist before setupBilling, because the inventory callback adds one
        // button per pack to it.
        loveStorePanel = new LinearLayout(this);
        loveStorePanel.setOrientation(LinearLayout.VERTICAL);
        loveStoreScrollView = new ScrollView(this);
        loveStoreScrollView.addView(loveStorePanel);

        // Billing setup is asynchronous. The store panel stays empty until the inventory query
        // finishes and calls refreshPositions.
        setupBilling();
        // Initialize the Adapter that manages the page views
        positionListPagerAdapter = new PositionListPagerAdapter();
        positionListPager = (ViewPager)findViewById(R.id.main_activity_position_list_pager);
        positionListPager.setAdapter(positionListPagerAdapter);
        // Start on the first group page rather than the store page when the store page is present.
        positionListPager.setCurrentItem(loveStoreIsAvailable? 1 : 0);

        // the pager indicator
        titleIndicator = (TitlePageIndicator)findViewById(R.id.main_activity_page_indicator);
        titleIndicator.setFooterIndicatorStyle(TitlePageIndicator.IndicatorStyle.Triangle);
        titleIndicator.setClipPadding(-40f);
        titleIndicator.setViewPager(positionListPager);

        // start shake listener
        sensorListener = new ShakeEventListener();
        sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER ), SensorManager.SENSOR_DELAY_UI  );
        sensorListener.setOnShakeListener(new ShakeEventListener.OnShakeListener() {

            public void onShake() {

                // Opens an index in [0, getPositionsCount()) of the overall list, or 0 when there
                // are no positions, whichever page is shown.
                positionDetailIntent = new Intent(MainActivity.this, PositionDetailActivity.class);
                positionDetailIntent.putExtra("position_list_id", (int)(Math.random() * PositionManager.getPositionsCount()));
                startActivityForResult(positionDetailIntent, POSITION_DETAIL_INTENT_CODE);

            }
        });

        // Loads the ordering saved by onStop, using the same activity preferences, before any page
        // is built.
        PositionManager.initPositionOrdering(this.getPreferences(0));

        // Runs on a background thread. Nothing here waits for it or refreshes the pages when it
        // ends.
        doDatabaseUpdate();

        // android.R.style.Theme_Holo only exists from API 11.
        if(Build.VERSION.SDK_INT >= 11)
        {
            this.setTheme(android.R.style.Theme_Holo);
        }

        AppRate appRate = new AppRate(this);
        appRate.setMinDaysUntilPrompt(14); // wait 2 weeks
        appRate.setMinLaunchesUntilPrompt(10); // 10 launches
        appRate.init();

    }


    // In-App Billing
    IabHelper mHelper;
    // The helper object
    private void setupBilling() {
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

        // Create the helper, passing it our context and the public key to verify signatures with
        mHelper = new IabHelper(this, base64EncodedPublicKey);

        // enable debug logging (for a production application, you should set this to false).
        mHelper.enableDebugLogging(true);


        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            // On failure the store panel stays empty and the pages are not rebuilt by billing.
            public void onIabSetupFinished(IabResult result) {

                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    Log.e(TAG, "Problem setting up in-app billing: " + result);
                    return;
                }


                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) return;

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                mHelper.queryInventoryAsync(mGotInventoryListener);
            }
        });
    }

    /**
     * Starts a new thread on every call. onCreate and a user edit result can therefore run updates
     * at the same time.
     */
    private void doDatabaseUpdate() {
        new Thread(new Runnable() {
            public void run() {
                UpdateServiceJson.update();
            }
        }).start();


    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Kept in a field so onActivityResult can hide this row's spinner when the detail screen
        // returns.
        progressLoading = (ProgressBar)view.findViewById(R.id.position_list_row_progress);
        if (progressLoading != null)
            progressLoading.setVisibility(ProgressBar.VISIBLE);

        showPositionDetail(position);
        currentListPosition = position;

    }

    /**
     * Maps the current page and a position within its group to an index in the overall list. With
     * the store shown, page 2 and position 3 give getPositionIndex(1, 3). On the store page the
     * group argument is -1.
     */
    private void showPositionDetail(int position) {
        positionDetailIntent = new Intent(this, PositionDetailActivity.class);
        positionDetailIntent.putExtra("position_list_id",
                PositionManager.getPositionIndex(
                        positionListPager.getCurrentItem() - numberOfStaticPanels,
                        position));

        startActivityForResult(positionDetailIntent, POSITION_DETAIL_INTENT_CODE);
    }

    /**
     * The billing helper sees every result first and consumes purchase results. While mHelper is
     * null, no result is handled at all, including detail and settings results.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mHelper == null) return;
        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so do whatever
            super.onActivityResult(requestCode, resultCode, data);

            if(requestCode == POSITION_DETAIL_INTENT_CODE)
            {
                if (progressLoading != null)
                    progressLoading.setVisibility(ProgressBar.INVISIBLE);
                refreshPositions();
            }
            else if (requestCode == USER_EDIT_INTENT_CODE) {
                doDatabaseUpdate();
            }
            else if (requestCode == POSITION_ORDER_INTENT_CODE) {
                refreshPositions();
            }
        }
    }


    /**
     * clearLists drops the cached group lists. A new adapter forces every page to be instantiated
     * again, and the indicator is told because titles and page count may change. The current page
     * index is restored afterwards.
     */
    private void refreshPositions() {

        PositionManager.clearLists();
        int currentItem = this.positionListPager.getCurrentItem();
        positionListPagerAdapter = new PositionListPagerAdapter();
        this.positionListPager.setAdapter(positionListPagerAdapter);
        this.positionListPager.setCurrentItem(currentItem);
        titleIndicator.notifyDataSetChanged();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop, so the accelerometer only reports while the activity is visible.
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER ), SensorManager.SENSOR_DELAY_UI  );
    }

    @Override
    protected void onStop() {
        super.onStop();
        sensorManager.unregisterListener(sensorListener);
        // Saved on every stop so the ordering from initPositionOrdering survives process death.
        PositionManager.savePositionOrdering(this.getPreferences(0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        // Nulling the helper makes pending setup, inventory and purchase callbacks return early.
        if (mHelper != null) mHelper.dispose();
        mHelper = null;


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_activity_menu, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch(item.getItemId()) {
            case R.id.itemUser:
                Intent userIntent = new Intent(this, EditUserActivity.class);
                startActivityForResult(userIntent, USER_EDIT_INTENT_CODE);
                break;

            case R.id.itemPositionOrder:
                Intent settingsIntent = new Intent(this, SettingsActivity.class);
                startActivityForResult(settingsIntent, POSITION_ORDER_INTENT_CODE);
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    /**
     * Must differ from the other request codes used here (1 to 3), or handleActivityResult could
     * consume their results.
     */
    static final int RC_REQUEST = 10001; // arbitrary request code for the purchase flow


    /**
     * Field initializers run in order, so this must come before the next line.
     * numberOfStaticPanels is computed once and does not follow later changes to this flag.
     */
    boolean loveStoreIsAvailable = true;
    int numberOfStaticPanels = loveStoreIsAvailable? 1 : 0;


    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                Log.e(TAG, "Failed to query inventory: " + result);
                return;
            }

            Log.d(TAG, "Query inventory was successful.");


            /*
             * Check for items we own.
             */
            // Appends one button per pack. The panel is never cleared here, so each inventory
            // query adds another full set.
            for (PositionPack pack : PositionPackManager.getAllPacks()){
                Purchase packPurchase = inventory.getPurchase(pack.getSku());
                View positionPackButton = ((LayoutInflater)App.getContext().getSystemService(Context
                        .LAYOUT_INFLATER_SERVICE)).inflate(R.layout.position_pack_button, null);
                ImageButton button = (ImageButton)positionPackButton.findViewById(R.id.button);

                TextView textDescription = (TextView)positionPackButton.findViewById(R.id.description);
                textDescription.setText(pack.getDescription());

                button.setImageDrawable(getResources().getDrawable(pack.getImageResource()));
                button.setTag(pack);
                button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The outcome arrives through onActivityResult and handleActivityResult,
                        // then in mPurchaseFinishedListener.
                        mHelper.launchPurchaseFlow(MainActivity.this, pack.getSku(), RC_REQUEST,
                                mPurchaseFinishedListener, "");
                    }
                });
                loveStoreButtons.add(button);
                loveStorePanel.addView(positionPackButton);

                // When isEverythingBought holds, packPurchase can be null and the pack still
                // counts as bought.
                if (packPurchase != null || PositionPackManager.isEverythingBought()) {
                    PositionPackManager.addPackToBought(pack);
                    button.setEnabled(false);
                    ButtonGrayer.setImageButtonDisabled(MainActivity.this, button, pack.getImageResource());
                }
            }

            Log.d(TAG, "Initial inventory query finished; enabling main UI.");

            // Rebuilds the pages now that the bought packs are known.
            refreshPositions();


        }
    };



    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            if (result.isFailure()) {
                Log.e(TAG, "Error purchasing: " + result);
                return;
            }

            Log.d(TAG, "Purchase successful.");

            PositionPack boughtPack = PositionPackManager.getPackWithSku(purchase.getSku());
            PositionPackManager.addPackToBought(boughtPack);

            refreshPositions();

            for (ImageButton storeButton : loveStoreButtons){
                // Compares by identity against the tag set when the button was built. Buying
                // ALL_PACKS disables every store button.
                if (storeButton.getTag() == boughtPack || boughtPack == PositionPack.ALL_PACKS){
                    storeButton.setEnabled(false);
                    PositionPack buttonPack = ((PositionPack)storeButton.getTag());
                    ButtonGrayer.setImageButtonDisabled(MainActivity.this, storeButton, buttonPack.getImageResource());
                    // Fades to half opacity over 500 ms and keeps that state after the animation
                    // ends.
                    AlphaAnimation alpha = new AlphaAnimation(1F, 0.5F);
                    alpha.setDuration(500);
                    alpha.setFillAfter(true);
                    storeButton.startAnimation(alpha);
                }
            }
        }
    };

    /**
     * Page 0 is the store when loveStoreIsAvailable is set. Every later page shows group (page -
     * numberOfStaticPanels).
     */
    public class PositionListPagerAdapter extends PagerAdapter {

         @Override
        public int getCount() {
            // For example, 4 groups plus the store page give 5 pages.
            return PositionManager.getPositionGroups().size()+numberOfStaticPanels;
        }

        /**
         * Create the page for the given position.  The adapter is responsible
         * for adding the view to the container given here, although it only
         * must ensure this is done by the time it returns from
         * {@link #finishUpdate(View)}.
         *
         * @param collection The containing View in which the page will be shown.
         * @param position The page position to be instantiated.
         * @return Returns an Object representing the new page.  This does not
         * need to be a View, but can be some other container of the page.
         */
        @Override
        public Object instantiateItem(View collection, int position) {

            View mView;
            // The same scroll view is reused. destroyItem must remove it before it can be added
            // again.
            if (loveStoreIsAvailable && position == 0){
                ((ViewPager) collection).addView(loveStoreScrollView, 0);
                mView = loveStoreScrollView;


            } else {

                GridView gridView = new GridView(MainActivity.this);

                mView = gridView;

                // Used only in the log line below. A screen 360 dp wide gives 1.2.
                float scaleRatio = (float)Screen.getWidthDp() / 300;
                Log.d("ratio",  "" + scaleRatio + " w: " + Screen.getWidthDp());

                gridView.setNumColumns(GridView.AUTO_FIT);
                // This second call decides the column count: 2 in portrait, 3 otherwise.
                gridView.setNumColumns((Screen.getOrientation() == Screen.PORTRAIT) ? 2 : 3);
                gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                // The same 15 dp is used for spacing and padding. With clipToPadding off, cells
                // scroll through the padding area.
                int space = Units.dp2px(15);
                gridView.setHorizontalSpacing(space);
                gridView.setVerticalSpacing(space);
                gridView.setPadding(space, space , space, space);
                gridView.setGravity(Gravity.CENTER);

                gridView.setClipToPadding(false);

                // Converts the page index to a group index. With the store shown, page 1 maps to
                // group 0.
                List<Position> list = PositionManager.getPositionGroups().get(position-numberOfStaticPanels).getPositions();
                PositionAdapter adapter = new PositionAdapter(MainActivity.this, R.id.position_list_row_name, list);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(MainActivity.this);
                ((ViewPager) collection).addView(mView, 0);
            }

            return mView;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return (loveStoreIsAvailable && position == 0)? "Love Store" :  PositionManager.getPositionGroups().get(position-numberOfStaticPanels).getName();
        }

        /**
         * Remove a page for the given position.  The adapter is responsible
         * for removing the view from its container, although it only must ensure
         * this is done by the time it returns from {@link #finishUpdate(View)}.
         *
         * @param collection The containing View from which the page will be removed.
         * @param position The page position to be removed.
         * @param view The same object that was returned by
         * {@link #instantiateItem(View, int)}.
         */
        @Override
        public void destroyItem(View collection, int position, Object view) {

            ((ViewPager) collection).removeView((View) view);

        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is enough.
            return view == object;
        }
    }


    /**
     * Binds positions to grid cells with a name, a thumbnail and status badges.
     */
    private class PositionAdapter extends ArrayAdapter<Position> {

        private List<Position> items;

        public PositionAdapter(Context context, int textViewResourceId, List<Position> objects){
            super(context, textViewResourceId, objects);
            this.items = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View v = convertView;

            // Inflates a new row only when there is no recycled one.
            if (v == null) {
                LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = inflater.inflate(R.layout.position_list_row, parent, false);
            }

            // Applied on every bind, including recycled rows.
            BackgroundRepeatBug.fixBackgroundRepeat(v.findViewById(R.id.main_layout));

            Position p = items.get(position);
            if (p != null) {

                TextView tt = (TextView) v.findViewById(R.id.position_list_row_name);
                ImageView iv = (ImageView) v.findViewById(R.id.position_list_row_image);

                tt.setText(p.getName());
                iv.setImageDrawable(p.getThumb());

                TextView loveItBadge = (TextView) v.findViewById(R.id.textViewLoveIt);
                TextView triedBadge = (TextView) v.findViewById(R.id.textViewTried);
                TextView todoBadge = (TextView) v.findViewById(R.id.textViewTodo);
                TextView newBadge = (TextView) v.findViewById(R.id.TextViewNewBadge);

                // INVISIBLE rather than GONE keeps the cell layout the same whatever badges are
                // shown.
                loveItBadge.setVisibility(p.isLiked() ? View.VISIBLE: View.INVISIBLE);
                triedBadge.setVisibility(p.isTried()? View.VISIBLE: View.INVISIBLE);
                todoBadge.setVisibility(p.isTodo()? View.VISIBLE: View.INVISIBLE);

                newBadge.setVisibility(!p.isViewed()? View.VISIBLE: View.INVISIBLE);
                newBadge.setVisibility(View.INVISIBLE);
            }
            return v;
        }
    }


}
