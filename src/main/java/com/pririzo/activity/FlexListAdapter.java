/*
 * Shows a list of matches as expandable rows, each with a header (name, people count, start time,
 * enroll flag) and a detail panel that stays hidden until the header is tapped. getView fills a
 * recycled row from the MatchInfo at its position and uses m_nType to pick one of three panel
 * layouts; two of them carry a reward pager with dot indicators. Enroll, join, wait and withdraw
 * taps post what-codes to the Handler passed to the constructor: a dialog code at once, then the
 * matching action code 2000 ms later, with the match id in arg1 or arg2. State that must survive
 * rebinding is keyed by match id, not position: expandedMatches for open rows and costArray for
 * the chosen cost index, which the cost picker writes and the enroll message reads. Four
 * AlertDialog fields are created on first use and reused afterwards.
 */
package com.pririzo.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pririzo.YHGamingInfo;
import com.pririzo.manager.YHDataManager;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHPropertyManager;
import com.pririzo.model.info.MatchInfo;
import com.pririzo.model.info.YHMatchEnrollCostOneEnrollCostItem;
import com.pririzo.model.info.YHMatchStepInfo;
import com.pririzo.model.info.YHTimeDate;
import com.pririzo.util.MResource;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Rows are looked up by position in gameMatchInfoList, but per-match UI state is keyed by the
 * match id, so reordering or replacing the list does not lose which rows are open or which cost
 * was picked.
 */
public class FlexListAdapter extends BaseAdapter {

    /**
     * Built from the constructor's context. It inflates the row layout, each reward page and the
     * cost and details dialog layouts.
     */
    LayoutInflater mInflater;

    /**
     * Receives every message this adapter posts, so it must be non-null before the user can tap a
     * row or its buttons.
     */
    Handler mHandler;

    /**
     * Supplies every row. getCount reads its size, so it must not be null while the adapter is
     * attached.
     */
    private ArrayList<MatchInfo> gameMatchInfoList;
    /**
     * Used for the views created at runtime and for every AlertDialog.Builder. Dialogs built from
     * it need a context that can show windows, such as an Activity.
     */
    Context context;
    /**
     * Maps a match id, cast to int, to whether its detail panel is open. A missing key reads as
     * false, so every match starts collapsed.
     */
    SparseBooleanArray expandedMatches;
    /**
     * What-codes posted to mHandler. In the sends shown, each *_DIALOG code goes out at once and
     * its *_ACTION partner follows 2000 ms later, so the handler always sees the dialog request
     * first.
     */
    public static final int ENROLL_ACTION = 1;
    public static final int ENROLLOUT_ACTION = 2;
    public static final int JOINROOM_ACTION = 3;
    public static final int SHOW_INFOPOP = 4;
    public static final int ENROLL_DIALOG = 5;
    public static final int ENROLLOUT_DIALOG = 6;
    public static final int JOINROOM_DIALOG = 7;
    /**
     * Sent at once when a header is expanded; arg1 carries the adapter position of that row.
     */
    public static final int LISTVIEW_POSITION = 8;
    public static final int WAITTING_DIALOG = 9;
    public static final int WAITTING_ACTION = 10;
    /**
     * Cost picker. It is created on the first showEnlistCost call and reused afterwards, and both
     * its radio listener and its cancel button dismiss it.
     */
    AlertDialog costDialog;
    AlertDialog conditionDialog;
    AlertDialog detailsPopu;
    /**
     * Maps a match id, cast to int, to an index into that row's list of non-empty cost strings. A
     * missing key reads as 0, which selects the first option.
     */
    SparseIntArray costArray;
    /**
     * Withdraw confirmation, built once by showEntrollDialog. Each later showing rebinds its
     * positive button to the current match id.
     */
    AlertDialog entrollDialog;

    /**
     * Keeps the dot indicators in step with the pager. It holds the same ImageViews that getView
     * added to the dot row, so updating the array updates what is on screen.
     */
    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        ImageView[] pointGroup;

        /**
         * The array length equals the number of pages only when parse() returns one list per
         * m_StepInfo entry, which is the case getView builds for.
         */
        public GuidePageChangeListener(ImageView[] pointGroup) {
            this.pointGroup = pointGroup;
        }

        /**
         * The scroll-state and scroll-offset callbacks are required by the interface but are left
         * empty; only a page selection changes the dots.
         */
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Sets every dot to the unselected variant, then sets the selected one to the variant
         * getView gives dot 0. With three dots and page 1 selected, dots 0 and 2 end up unselected
         * and dot 1 selected.
         */
        @Override
        public void onPageSelected(int position) {
            // 循环设置当前页的标记图
            for (int i = 0; i < pointGroup.length; i++) {
                pointGroup[i].setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_stepreward_point", 2, 2));

                if (i == position) {
                    pointGroup[i].setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_stepreward_point", 1, 2));
                }

            }
        }

    }

    /**
     * Returns the same list object the adapter reads from, so changes made through it show up on
     * the next bind.
     */
    public ArrayList<MatchInfo> getGameMatchInfoList() {
        return gameMatchInfoList;
    }

    /**
     * Swaps the list reference without refreshing anything. As with any BaseAdapter, the ListView
     * shows the new data only after notifyDataSetChanged.
     */
    public void setGameMatchInfoList(ArrayList<MatchInfo> gameMatchInfoList) {
        this.gameMatchInfoList = gameMatchInfoList;
    }

    /**
     * Both sparse arrays start empty, so every match starts collapsed and with cost index 0 until
     * the user changes them.
     */
    public FlexListAdapter(ArrayList<MatchInfo> gameMatchInfoList, Context context, Handler mHandler) {
        this.gameMatchInfoList = gameMatchInfoList;
        this.context = context;
        mInflater = LayoutInflater.from(context);

        this.mHandler = mHandler;
        expandedMatches = new SparseBooleanArray();
        costArray = new SparseIntArray();
    }

    /**
     * Row count follows the list size directly; an empty list gives an empty ListView.
     */
    @Override
    public int getCount() {
        return gameMatchInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the MatchInfo, so callers that need the match
        // must index gameMatchInfoList themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id points to whatever match currently sits at that position.
        return position;
    }

    /**
     * Works in two phases. A fresh row is inflated, sized and coloured once, and its views are
     * cached in a Holder. Every call then rebinds text, visibility, pager pages and listeners from
     * the MatchInfo at this position. Every value that varies per match must be set on each call,
     * because a recycled row still holds the previous match's state.
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Layout sizing runs only for newly inflated rows. The LayoutParams objects stay on the
        // views, so recycled rows keep these sizes without recomputing them.
        if (convertView == null) {
            convertView = mInflater.inflate(MResource.getIdByName("layout", "gamelist_item"), null);

            holder = new Holder();

            // Sizes are design units scaled by the device factors. For example, 940 ×
            // widthScale_IMG of 0.75 gives 705 px after the int cast truncates. Each cast to
            // LinearLayout or RelativeLayout params must match the parent type in gamelist_item,
            // or it throws ClassCastException.
            holder.gameTitleLayout = (RelativeLayout) convertView.findViewById(MResource.getIdByName("id", "game_top"));
            LinearLayout.LayoutParams titleParam = (LinearLayout.LayoutParams) holder.gameTitleLayout.getLayoutParams();
            titleParam.height = (int) (84 * YHDeviceManager.getInstance().heightScale_IMG);
            titleParam.width = (int) (940 * YHDeviceManager.getInstance().widthScale_IMG);

            // The detail panel height is fixed at 310 scaled units. Its visibility is set at the
            // end of every bind from expandedMatches.
            holder.gameDetailLayout = (LinearLayout) convertView.findViewById(MResource.getIdByName("id", "game_bottom"));
            LinearLayout.LayoutParams detailParam = (LinearLayout.LayoutParams) holder.gameDetailLayout.getLayoutParams();
            detailParam.height = (int) (310 * YHDeviceManager.getInstance().heightScale_IMG);

            holder.gameName = (TextView) convertView.findViewById(MResource.getIdByName("id", "gamename"));
            holder.gameBase = (TextView) convertView.findViewById(MResource.getIdByName("id", "game_jishu"));
            holder.gameNumber = (TextView) convertView.findViewById(MResource.getIdByName("id", "number_people"));
            holder.gameTime = (TextView) convertView.findViewById(MResource.getIdByName("id", "startime"));
            // The enroll flag image. Its background and visibility are chosen per bind from the
            // enrolled and started flags.
            holder.biaoji = (ImageView) convertView.findViewById(MResource.getIdByName("id", "game_biaoshi"));
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) holder.biaoji.getLayoutParams();
            mParams.width = (int) (82 * YHDeviceManager.getInstance().widthScale_IMG);
            mParams.height = (int) (64 * YHDeviceManager.getInstance().heightScale_IMG);
            mParams.rightMargin = (int) (35 * YHDeviceManager.getInstance().widthScale_IMG);

            // Only the width of the left column is fixed; its height follows the detail panel.
            holder.leftLayout = (FrameLayout) convertView.findViewById(MResource.getIdByName("id", "item_frame"));
            LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) holder.leftLayout.getLayoutParams();
            param1.width = (int) (425 * YHDeviceManager.getInstance().widthScale_IMG);

            // Three alternative panel bodies share the detail area. Each bind for types 1 to 4
            // shows exactly one of them and sets the other two to GONE.
            holder.renmanLayout = (RelativeLayout) convertView.findViewById(MResource.getIdByName("id", "renman_layout"));
            holder.ziyouLayout = (RelativeLayout) convertView.findViewById(MResource.getIdByName("id", "ziyou_layout"));
            holder.dingshiLayout = (LinearLayout) convertView.findViewById(MResource.getIdByName("id", "dingshi_layout"));

            // gameAmount (start_count) is a label styled with labelColor. game_amount (startCount)
            // is the value view that receives the people range during binding.
            holder.gameAmount = (TextView) convertView.findViewById(MResource.getIdByName("id", "start_count"));
            RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) holder.gameAmount.getLayoutParams();
            param2.height = (int) (37 * YHDeviceManager.getInstance().heightScale_IMG);
            param2.leftMargin = (int) (20 * YHDeviceManager.getInstance().widthScale_IMG);
            param2.topMargin = (int) (7 * YHDeviceManager.getInstance().heightScale_IMG);
            param2.rightMargin = (int) (15 * YHDeviceManager.getInstance().widthScale_IMG);
            param2.bottomMargin = (int) (4 * YHDeviceManager.getInstance().heightScale_IMG);

            holder.game_amount = (TextView) convertView.findViewById(MResource.getIdByName("id", "startCount"));
            holder.renman_reward = (TextView) convertView.findViewById(MResource.getIdByName("id", "rewardprogram"));
            holder.renman_reward.setHeight((int) (36 * YHDeviceManager.getInstance().heightScale_IMG));

            // Reward pager for types 1 and 2. It gets a new YHMyPageAdapter on every bind, so
            // pages never carry over from a recycled row.
            holder.reman_pager = (MyViewPager) convertView.findViewById(MResource.getIdByName("id", "reward_viewpage"));
            RelativeLayout.LayoutParams param21 = (RelativeLayout.LayoutParams) holder.reman_pager.getLayoutParams();
            param21.width = (int) (392 * YHDeviceManager.getInstance().widthScale_IMG);
            param21.height = (int) (196 * YHDeviceManager.getInstance().heightScale_IMG);
            param21.topMargin = (int) (5 * YHDeviceManager.getInstance().heightScale_IMG);

            // Dot row under that pager. It is emptied and refilled on every bind.
            holder.renman_group = (ViewGroup) convertView.findViewById(MResource.getIdByName("id", "rewardpoint"));
            RelativeLayout.LayoutParams param22 = (RelativeLayout.LayoutParams) holder.renman_group.getLayoutParams();
            param22.topMargin = (int) (3 * YHDeviceManager.getInstance().heightScale_IMG);

            holder.game_note = (TextView) convertView.findViewById(MResource.getIdByName("id", "game_note"));
            RelativeLayout.LayoutParams param23 = (RelativeLayout.LayoutParams) holder.game_note.getLayoutParams();
            param23.height = (int) (37 * YHDeviceManager.getInstance().heightScale_IMG);
            param23.topMargin = (int) (8 * YHDeviceManager.getInstance().heightScale_IMG);
            param23.leftMargin = (int) (12 * YHDeviceManager.getInstance().widthScale_IMG);
            // Scrolling note text used by the type 4 panel and by the type 3 panel when there is
            // no step text.
            holder.gameNote = (MyTextView) convertView.findViewById(MResource.getIdByName("id", "gameNote"));
            RelativeLayout.LayoutParams param24 = (RelativeLayout.LayoutParams) holder.gameNote.getLayoutParams();
            param24.height = (int) (250 * YHDeviceManager.getInstance().heightScale_IMG);
            param24.width = (int) (340 * YHDeviceManager.getInstance().widthScale_IMG);
            param24.topMargin = (int) (8 * YHDeviceManager.getInstance().heightScale_IMG);

            holder.dingshi_reward = (TextView) convertView.findViewById(MResource.getIdByName("id", "dingshi_reward"));
            LinearLayout.LayoutParams param11 = (LinearLayout.LayoutParams) holder.dingshi_reward.getLayoutParams();
            param11.height = (int) (37 * YHDeviceManager.getInstance().heightScale_IMG);
            param11.topMargin = (int) (5 * YHDeviceManager.getInstance().heightScale_IMG);

            // Second reward pager, used only by type 3 matches that have step text. It is 42 units
            // taller than the first one.
            holder.dingshi_viewpager = (MyViewPager) convertView.findViewById(MResource.getIdByName("id", "dingshi_viewpage"));
            LinearLayout.LayoutParams param12 = (LinearLayout.LayoutParams) holder.dingshi_viewpager.getLayoutParams();
            param12.width = (int) (392 * YHDeviceManager.getInstance().widthScale_IMG);
            param12.height = (int) (238 * YHDeviceManager.getInstance().heightScale_IMG);
            param12.topMargin = (int) (5 * YHDeviceManager.getInstance().heightScale_IMG);
            holder.dingshi_group = (ViewGroup) convertView.findViewById(MResource.getIdByName("id", "dingshipoint"));
            LinearLayout.LayoutParams param13 = (LinearLayout.LayoutParams) holder.dingshi_group.getLayoutParams();
            param13.topMargin = (int) (3 * YHDeviceManager.getInstance().heightScale_IMG);

            holder.enlistCost = (TextView) convertView.findViewById(MResource.getIdByName("id", "enlist_cost"));
            RelativeLayout.LayoutParams param25 = (RelativeLayout.LayoutParams) holder.enlistCost.getLayoutParams();
            param25.width = (int) (135 * YHDeviceManager.getInstance().widthScale_IMG);
            param25.height = (int) (37 * YHDeviceManager.getInstance().heightScale_IMG);
            param25.topMargin = (int) (39 * YHDeviceManager.getInstance().heightScale_IMG);

            // The right padding of 60 units set here is recomputed on every bind, because the
            // disabled state narrows it to 5.
            holder.costBtn = (Button) convertView.findViewById(MResource.getIdByName("id", "costBtn"));
            RelativeLayout.LayoutParams param26 = (RelativeLayout.LayoutParams) holder.costBtn.getLayoutParams();
            param26.width = (int) (288 * YHDeviceManager.getInstance().widthScale_IMG);
            param26.height = (int) (65 * YHDeviceManager.getInstance().heightScale_IMG);
            param26.topMargin = (int) (25 * YHDeviceManager.getInstance().heightScale_IMG);
            param26.leftMargin = (int) (5 * YHDeviceManager.getInstance().widthScale_IMG);
            holder.costBtn.setPadding((int) (5 * YHDeviceManager.getInstance().widthScale_IMG), 0, (int) (60 * YHDeviceManager.getInstance().widthScale_IMG), 0);

            holder.enlist_zige = (TextView) convertView.findViewById(MResource.getIdByName("id", "enlist_zige"));
            RelativeLayout.LayoutParams param27 = (RelativeLayout.LayoutParams) holder.enlist_zige.getLayoutParams();
            param27.width = (int) (135 * YHDeviceManager.getInstance().widthScale_IMG);
            param27.height = (int) (37 * YHDeviceManager.getInstance().heightScale_IMG);
            param27.topMargin = (int) (48 * YHDeviceManager.getInstance().heightScale_IMG);

            holder.zigeBtn = (Button) convertView.findViewById(MResource.getIdByName("id", "zigeBtn"));
            RelativeLayout.LayoutParams param28 = (RelativeLayout.LayoutParams) holder.zigeBtn.getLayoutParams();
            holder.zigeBtn.setPadding(0, 0, (int) (60 * YHDeviceManager.getInstance().widthScale_IMG), 0);
            param28.width = (int) (288 * YHDeviceManager.getInstance().widthScale_IMG);
            param28.height = (int) (65 * YHDeviceManager.getInstance().heightScale_IMG);
            param28.topMargin = (int) (20 * YHDeviceManager.getInstance().heightScale_IMG);
            param28.leftMargin = (int) (5 * YHDeviceManager.getInstance().widthScale_IMG);

            // Enroll or enter button. Its image, background and enabled state are chosen per bind
            // from the match type and the enrolled and started flags.
            holder.enlist = (ImageButton) convertView.findViewById(MResource.getIdByName("id", "enlistBtn"));
            RelativeLayout.LayoutParams param29 = (RelativeLayout.LayoutParams) holder.enlist.getLayoutParams();
            param29.width = (int) (230 * YHDeviceManager.getInstance().widthScale_IMG);
            param29.height = (int) (90 * YHDeviceManager.getInstance().heightScale_IMG);
            param29.leftMargin = (int) (25 * YHDeviceManager.getInstance().widthScale_IMG);

            // Details or withdraw button. For types 1 and 2 while enrolled and not started it
            // shows the withdraw image, and a tap opens the withdraw confirmation.
            holder.gameInfo = (ImageButton) convertView.findViewById(MResource.getIdByName("id", "game_info"));
            RelativeLayout.LayoutParams param210 = (RelativeLayout.LayoutParams) holder.gameInfo.getLayoutParams();
            param210.width = (int) (230 * YHDeviceManager.getInstance().widthScale_IMG);
            param210.height = (int) (90 * YHDeviceManager.getInstance().heightScale_IMG);
            param210.topMargin = (int) (44 * YHDeviceManager.getInstance().heightScale_IMG);

            holder.gameName.setWidth((int) (420 * YHDeviceManager.getInstance().widthScale_IMG));
            RelativeLayout.LayoutParams param3 = (RelativeLayout.LayoutParams) holder.gameName.getLayoutParams();
            param3.leftMargin = (int) (15 * YHDeviceManager.getInstance().widthScale_IMG);
            param3.rightMargin = (int) (15 * YHDeviceManager.getInstance().widthScale_IMG);
            holder.gameNumber.setMinWidth((int) (112 * YHDeviceManager.getInstance().widthScale_IMG));
            holder.gameTime.setMinWidth((int) (120 * YHDeviceManager.getInstance().widthScale_IMG));

            // Text colours are fixed for every match, so they are set once per inflated row and
            // not on each bind.
            int labelColor = Color.rgb(255, 220, 130);
            holder.gameName.setTextColor(Color.rgb(255, 230, 0));
            holder.gameNumber.setTextColor(Color.rgb(255, 220, 130));
            holder.gameBase.setTextColor(Color.WHITE);
            holder.gameTime.setTextColor(Color.rgb(100, 230, 0));
            holder.gameAmount.setTextColor(labelColor);
            holder.game_amount.setTextColor(Color.WHITE);
            holder.renman_reward.setTextColor(labelColor);
            holder.dingshi_reward.setTextColor(labelColor);
            holder.game_note.setTextColor(labelColor);
            holder.gameNote.setTextColor(Color.WHITE);
            holder.enlistCost.setTextColor(labelColor);
            holder.enlist_zige.setTextColor(labelColor);

            // The Holder travels with the view, so a recycled convertView skips every findViewById
            // call above.
            convertView.setTag(holder);
        } else {

            holder = (Holder) convertView.getTag();
        }

        // m_strName holds GBK-encoded bytes. If the charset were missing, the exception is printed
        // and the name view keeps whatever text it held before.
        try {
            holder.gameName.setText(new String(gameMatchInfoList.get(position).m_strName, "GBK"));
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }

        // Types 1 and 2 hide the base column by collapsing it to zero width and push the people
        // count 70 units to the right. Other types restore the base column and use a 5-unit
        // margin.
        if (gameMatchInfoList.get(position).m_nType == 1 || gameMatchInfoList.get(position).m_nType == 2) {
            holder.gameBase.setWidth(0);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.gameNumber.getLayoutParams();
            params.leftMargin = (int) (70 * YHDeviceManager.getInstance().widthScale_IMG);

            // 判断是否报名
            if (gameMatchInfoList.get(position).m_bEnrolled && !gameMatchInfoList.get(position).m_bStart) {
                // Enrolled and not yet started shows the "haved" flag; enrolled and started shows
                // the "ing" flag. INVISIBLE rather than GONE keeps the header layout from
                // shifting.
                holder.biaoji.setBackgroundResource(MResource.getIdByName("drawable", "pririzo_hall_match_cell_flag_haved"));
                holder.biaoji.setVisibility(View.VISIBLE);
            } else if (gameMatchInfoList.get(position).m_bEnrolled && gameMatchInfoList.get(position).m_bStart) {
                holder.biaoji.setBackgroundResource(MResource.getIdByName("drawable", "pririzo_hall_match_cell_flag_ing"));
                holder.biaoji.setVisibility(View.VISIBLE);
            } else {
                holder.biaoji.setVisibility(View.INVISIBLE);
            }
        } else {
            // For types other than 1 and 2 the flag depends only on m_bEnrolled, and the started
            // state is ignored.
            holder.gameBase.setMinWidth((int) (100 * YHDeviceManager.getInstance().widthScale_IMG));
            // setWidth(0) above also capped the width, which a recycled row must lose.
            holder.gameBase.setMaxWidth(Integer.MAX_VALUE);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.gameNumber.getLayoutParams();
            params.leftMargin = (int) (5 * YHDeviceManager.getInstance().widthScale_IMG);

            // 判断是否报名
            if (gameMatchInfoList.get(position).m_bEnrolled) {
                holder.biaoji.setBackgroundResource(MResource.getIdByName("drawable", "pririzo_hall_match_cell_flag_haved"));
                holder.biaoji.setVisibility(View.VISIBLE);
            } else {
                holder.biaoji.setVisibility(View.INVISIBLE);
            }
        }

        // Dots are 12 by 12 raw pixels, not scaled; only their right margin is scaled. One params
        // object is shared by all dots in the row.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(12, 12);
        param.rightMargin = (int) (4 * YHDeviceManager.getInstance().widthScale_IMG);

        // Dot count follows m_StepInfo, while page count follows parse() below. Page j takes its
        // title from m_StepInfo entry j, so both lists are read in step.
        ArrayList<YHMatchStepInfo> m_StepInfo = gameMatchInfoList.get(position).m_StepInfo;
        List<View> views = new ArrayList<View>();
        ImageView[] pointGroup = new ImageView[m_StepInfo.size()];
        // Both dot rows are cleared before refilling. Without this, a recycled row would collect
        // dots from every match it had shown.
        holder.renman_group.removeAllViews();
        holder.dingshi_group.removeAllViews();
        for (int i = 0; i < pointGroup.length; i++) {
            ImageView imageView = new ImageView(context);
            pointGroup[i] = imageView;
            // Dot 0 starts selected, matching the pager, which shows page 0 after a new adapter is
            // set.
            if (i == 0) {
                pointGroup[i].setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_stepreward_point", 1, 2));
            } else {
                pointGroup[i].setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_stepreward_point", 2, 2));
            }

        }

        // One list of reward strings per step. It is also captured by the details button listener
        // and passed to showGameInfo, so the popup shows the same parse result.
        final ArrayList<ArrayList<String>> stepInfo_sting = gameMatchInfoList.get(position).parse();
        // Joins every reward string only to test whether any text exists. An empty result for type
        // 3 switches the panel from the pager to the note.
        String mtrs = "";
        for (int j = 0; j < stepInfo_sting.size(); j++) {
            for (String str : stepInfo_sting.get(j)) {
                mtrs += str;
            }
        }
        // Each step becomes one inflated page: a "阶段" title with the step index, then one
        // single-line row per reward string, cut with an ellipsis at the end.
        for (int j = 0; j < stepInfo_sting.size(); j++) {
            View layout = mInflater.inflate(MResource.getIdByName("layout", "hall_reward_pager"), null);
            TextView title = (TextView) layout.findViewById(MResource.getIdByName("id", "reward_title"));
            title.setHeight((int) (40 * YHDeviceManager.getInstance().heightScale_IMG));
            LinearLayout pager = (LinearLayout) layout.findViewById(MResource.getIdByName("id", "reward_group"));
            title.setText("阶段" + m_StepInfo.get(j).m_nIndex);
            title.setTextSize(13);
            title.setTextColor(Color.rgb(100, 230, 0));
            for (int k = 0; k < stepInfo_sting.get(j).size(); k++) {
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (35 * YHDeviceManager.getInstance().heightScale_IMG));
                param3.leftMargin = (int) (10 * YHDeviceManager.getInstance().widthScale_IMG);
                textView.setTextColor(Color.WHITE);
                textView.setLayoutParams(param3);
                textView.setSingleLine(true);
                textView.setTextSize(13);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText(stepInfo_sting.get(j).get(k));
                pager.addView(textView);
            }

            views.add(layout);
        }
        // Start-time text for the header. Type 1 waits for a full room, type 2 has a set clock
        // time, and any other type gets "即时开赛".
        String time = "";
        if (gameMatchInfoList.get(position).m_nType == 1) {
            // For example, m_nPeopleMax of 6 gives "满6人开赛".
            time = "满" + gameMatchInfoList.get(position).m_nPeopleMax + "人开赛";
        } else if (gameMatchInfoList.get(position).m_nType == 2) {
            // The match date is compared with today's month and day from the device calendar.
            // Calendar.MONTH is zero-based, hence the +1, so mDate.month is read as one-based. The
            // year is not compared.
            YHTimeDate mDate = gameMatchInfoList.get(position).m_tmCreate;
            Calendar c = Calendar.getInstance();
            c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DAY_OF_MONTH);
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
            // The time of day is turned into seconds since midnight and formatted as an epoch
            // offset in GMT+0, so no local zone shifts it. For example, 19:30:00 gives 70200 s,
            // then 70200000 ms, which formats as "19:30".
            long mTime = mDate.hour * 3600 + mDate.min * 60 + mDate.sec;
            String mDateContent = formatter.format(mTime * 1000);

            // Today and tomorrow are recognised only within the same month. On the 31st, a match
            // on the 1st of the next month gets the "M月D日" form.
            if (mDate.day == day && mDate.month == month) {
                time = "今天\n" + mDateContent + "开赛";
            } else if (mDate.day == day + 1 && mDate.month == month) {
                time = "明天\n" + mDateContent + "开赛";
            } else {
                time = mDate.month + "月" + mDate.day + "日\n" + mDateContent + "开赛";
            }

        } else {
            time = "即时开赛";
        }

        // Types 1 and 2 show the people range and the reward pager. The header shows the
        // registered count, and the base column is hidden.
        if (gameMatchInfoList.get(position).m_nType == 1 || gameMatchInfoList.get(position).m_nType == 2) {
            holder.renmanLayout.setVisibility(View.VISIBLE);
            holder.ziyouLayout.setVisibility(View.GONE);
            holder.dingshiLayout.setVisibility(View.GONE);
            holder.gameTime.setText(time);
            holder.gameNumber.setText(gameMatchInfoList.get(position).m_nRegisterPeople + "人");
            holder.gameBase.setVisibility(View.INVISIBLE);
            // For example, m_nPeopleMin 4 and m_nPeopleMax 8 give "4-8".
            holder.game_amount.setText(gameMatchInfoList.get(position).m_nPeopleMin + "-" + gameMatchInfoList.get(position).m_nPeopleMax);

            // Each dot ImageView is new for this bind, so adding it here cannot clash with a
            // parent from an earlier bind.
            for (int c = 0; c < pointGroup.length; c++) {
                holder.renman_group.addView(pointGroup[c], param);
            }
            holder.reman_pager.setAdapter(new YHMyPageAdapter(views));
            // The listener gets the same dot array that was just added, so swiping pages updates
            // these dots.
            holder.reman_pager.setOnPageChangeListener(new GuidePageChangeListener(pointGroup));

        } else if (gameMatchInfoList.get(position).m_nType == 4) {
            holder.renmanLayout.setVisibility(View.GONE);
            holder.ziyouLayout.setVisibility(View.VISIBLE);
            holder.dingshiLayout.setVisibility(View.GONE);
            holder.gameTime.setText(time);
            if (gameMatchInfoList.get(position).m_depositCount > 0) {

                holder.gameNumber.setText("金豆" + gameMatchInfoList.get(position).m_depositCount);
            } else {
                holder.gameNumber.setText("免费入场");
            }
            holder.gameBase.setText(gameMatchInfoList.get(position).m_nRegisterPeople + "人");
            holder.gameBase.setVisibility(View.VISIBLE);
            try {
                // The seven leading spaces indent the first line of the note. The scrolling
                // movement method lets long notes scroll inside the fixed 250-unit height.
                holder.gameNote.setText("       " + new String(gameMatchInfoList.get(position).m_strNote, "GBK"));
                holder.gameNote.setMovementMethod(ScrollingMovementMethod.getInstance());
            } catch (UnsupportedEncodingException e) {

                e.printStackTrace();
            }

        } else if (gameMatchInfoList.get(position).m_nType == 3) {

            // Type 3 fills the header like type 4, then shows the pager panel only when there are
            // steps and at least one non-empty reward string.
            holder.gameTime.setText(time);
            if (gameMatchInfoList.get(position).m_depositCount > 0) {

                holder.gameNumber.setText("金豆" + gameMatchInfoList.get(position).m_depositCount);
            } else {
                holder.gameNumber.setText("免费入场");
            }
            holder.gameBase.setText(gameMatchInfoList.get(position).m_nRegisterPeople + "人");
            holder.gameBase.setVisibility(View.VISIBLE);
            // Both conditions are needed: steps can exist while every parsed string is empty, and
            // then the note is shown instead of blank pages.
            if (m_StepInfo.size() > 0 && !mtrs.isEmpty()) {

                holder.renmanLayout.setVisibility(View.GONE);
                holder.ziyouLayout.setVisibility(View.GONE);
                holder.dingshiLayout.setVisibility(View.VISIBLE);
                for (int c = 0; c < pointGroup.length; c++) {
                    holder.dingshi_group.addView(pointGroup[c], param);
                }
                holder.dingshi_viewpager.setAdapter(new YHMyPageAdapter(views));
                holder.dingshi_viewpager.setOnPageChangeListener(new GuidePageChangeListener(pointGroup));

            } else {

                // Fallback for type 3 without reward text: the same note panel and text as type 4.
                holder.renmanLayout.setVisibility(View.GONE);
                holder.ziyouLayout.setVisibility(View.VISIBLE);
                holder.dingshiLayout.setVisibility(View.GONE);
                try {
                    holder.gameNote.setText("       " + new String(gameMatchInfoList.get(position).m_strNote, "GBK"));
                    holder.gameNote.setMovementMethod(ScrollingMovementMethod.getInstance());
                } catch (UnsupportedEncodingException e) {

                    e.printStackTrace();
                }

            }

        }

        // 报名费荣
        final ArrayList<String> cost_string = new ArrayList<String>();
        // The listed options, in the order of cost_string, so that costArray's index picks both.
        final ArrayList<YHMatchEnrollCostOneEnrollCostItem> shown_cost = new ArrayList<YHMatchEnrollCostOneEnrollCostItem>();
        // Raw cost options for this match. Options whose parse() text is empty are dropped, so
        // positions in cost_string and shown_cost can differ from positions here.
        final ArrayList<YHMatchEnrollCostOneEnrollCostItem> m_matchEnrollCost = gameMatchInfoList.get(position).m_matchEnrollCost;
        // parse() is called twice for each kept item, once to test and once to store, so it must
        // return the same text both times.
        for (int i = 0; i < m_matchEnrollCost.size(); i++) {
            if (!m_matchEnrollCost.get(i).parse().isEmpty()) {
                cost_string.add(m_matchEnrollCost.get(i).parse());
                shown_cost.add(m_matchEnrollCost.get(i));
            }

        }

        // With no displayable cost the button reads "无" and is disabled further down, so its touch
        // listener never opens the picker.
        if (cost_string.size() == 0) {
            holder.costBtn.setText("无");
        } else {
            // Clamps a stored index that no longer fits. If the list shrank from three options to
            // two and index 2 was stored, the button shows option 0 and 0 is written back. This
            // keeps the later shown_cost lookup in range.
            if (costArray.get((int) gameMatchInfoList.get(position).m_InnerId, 0) >= cost_string.size()) {
                holder.costBtn.setText(cost_string.get(0));
                costArray.put((int) gameMatchInfoList.get(position).m_InnerId, 0);
            } else {
                // A stored index in range is shown as is. A missing entry reads 0, the first
                // option.
                int pos = costArray.get((int) gameMatchInfoList.get(position).m_InnerId, 0);
                holder.costBtn.setText(cost_string.get(pos));
            }
        }

        // 参赛资格
        final ArrayList<String> enlist_condition = gameMatchInfoList.get(position).m_EnrollConditionMgr.parse();

        // Toggles the detail panel for this match id. Opening it also posts LISTVIEW_POSITION with
        // this position, while closing posts nothing.
        View.OnClickListener listenner = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (expandedMatches.get((int) gameMatchInfoList.get(position).m_InnerId, false)) {
                    expandedMatches.put((int) gameMatchInfoList.get(position).m_InnerId, false);
                } else {
                    expandedMatches.put((int) gameMatchInfoList.get(position).m_InnerId, true);
                    Message msg = mHandler.obtainMessage(LISTVIEW_POSITION);
                    msg.arg1 = position;
                    mHandler.sendMessage(msg);
                }

                // A full rebind runs getView again, which applies the new expandedMatches value
                // through the visibility line at the end.
                notifyDataSetChanged();
            }
        };
        holder.gameTitleLayout.setOnClickListener(listenner);
        // The enabled state follows whether any cost text exists. Android calls an OnTouchListener
        // only for enabled views, so a disabled button never reaches showEnlistCost.
        if (cost_string.size() > 0) {
            holder.costBtn.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_dropdown", 1));
            holder.costBtn.setEnabled(true);
            holder.costBtn.setPadding((int) (5 * YHDeviceManager.getInstance().widthScale_IMG), 0, (int) (60 * YHDeviceManager.getInstance().widthScale_IMG), 0);
        } else {
            holder.costBtn.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_dropdown", 4));
            holder.costBtn.setEnabled(false);
            holder.costBtn.setPadding((int) (5 * YHDeviceManager.getInstance().widthScale_IMG), 0, (int) (5 * YHDeviceManager.getInstance().widthScale_IMG), 0);
        }
        // Colours and ellipsizing are set on every bind, so the settings hold for newly inflated
        // and recycled rows alike.
        holder.costBtn.setTextColor(Color.rgb(0x00, 0x46, 0x96));
        holder.costBtn.setSingleLine(true);
        holder.costBtn.setEllipsize(TextUtils.TruncateAt.END);
        holder.zigeBtn.setTextColor(Color.rgb(0xff, 0x64, 0x00));
        holder.zigeBtn.setSingleLine(true);
        holder.zigeBtn.setEllipsize(TextUtils.TruncateAt.END);
        // Only the first condition fits on the button. The full list appears in the conditions
        // dialog on tap.
        if (enlist_condition.size() > 0) {
            holder.zigeBtn.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_dropdown", 1));
            holder.zigeBtn.setEnabled(true);
            holder.zigeBtn.setPadding((int) (5 * YHDeviceManager.getInstance().widthScale_IMG), 0, (int) (60 * YHDeviceManager.getInstance().widthScale_IMG), 0);
            holder.zigeBtn.setText(enlist_condition.get(0));
        } else {
            holder.zigeBtn.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_dropdown", 4));
            holder.zigeBtn.setEnabled(false);
            holder.zigeBtn.setPadding((int) (5 * YHDeviceManager.getInstance().widthScale_IMG), 0, (int) (5 * YHDeviceManager.getInstance().widthScale_IMG), 0);
            holder.zigeBtn.setText("无");
        }

        // A final copy of holder, so the anonymous listeners can reach this row's buttons.
        final Holder holder1 = holder;
        // Swaps the pressed and normal backgrounds on down, up and cancel, and opens the picker on
        // up. Returning false lets the button run its own touch handling too.
        View.OnTouchListener costListenner = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    holder1.costBtn.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_dropdown", 2));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    holder1.costBtn.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_dropdown", 1));
                    // Passes the filtered strings and this position, so the picker's radio indexes
                    // line up with costArray and shown_cost for this match.
                    showEnlistCost(cost_string, holder1.costBtn, position);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

                    holder1.costBtn.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_dropdown", 1));
                }
                return false;
            }
        };
        holder.costBtn.setOnTouchListener(costListenner);

        // Same pressed-state handling as the cost button. On up it shows every enroll condition
        // parsed for this row.
        View.OnTouchListener zigelistenner = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    holder1.zigeBtn.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_dropdown", 2));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    holder1.zigeBtn.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_dropdown", 1));
                    showEnlistCondition(enlist_condition);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

                    holder1.zigeBtn.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_dropdown", 1));
                }
                return false;
            }
        };
        holder.zigeBtn.setOnTouchListener(zigelistenner);

        // 报名事件
        holder.enlist.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Types other than 1 and 2 are always enabled and show enroll or enter according to
        // m_bEnrolled. Types 1 and 2 use a four-way table of enrolled and started.
        if (gameMatchInfoList.get(position).m_nType != 1 && gameMatchInfoList.get(position).m_nType != 2) {
            holder.enlist.setEnabled(true);
            if (!gameMatchInfoList.get(position).m_bEnrolled) {
                holder.enlist.setImageResource(R.drawable.pririzo_hall_img_enroll);
                holder.enlist.setBackgroundResource(R.drawable.pririzo_hall_match_enroll_1);
            } else {
                holder.enlist.setImageResource(R.drawable.pririzo_hall_img_enter);
                holder.enlist.setBackgroundResource(R.drawable.pririzo_hall_match_enroll_1);
            }
        } else if (!gameMatchInfoList.get(position).m_bEnrolled && !gameMatchInfoList.get(position).m_bStart) {
            // Not enrolled and not started: enroll is offered.
            holder.enlist.setImageResource(R.drawable.pririzo_hall_img_enroll);
            holder.enlist.setBackgroundResource(R.drawable.pririzo_hall_match_enroll_1);
            holder.enlist.setEnabled(true);
        } else if (gameMatchInfoList.get(position).m_bEnrolled && gameMatchInfoList.get(position).m_bStart) {
            // Enrolled and started: enter is offered.
            holder.enlist.setImageResource(R.drawable.pririzo_hall_img_enter);
            holder.enlist.setBackgroundResource(R.drawable.pririzo_hall_match_enroll_1);
            holder.enlist.setEnabled(true);
        } else if (!gameMatchInfoList.get(position).m_bEnrolled && gameMatchInfoList.get(position).m_bStart) {
            // Started without this user enrolled: the going image shows and the button is
            // disabled, so the touch listener below never runs for this state.
            holder.enlist.setImageResource(R.drawable.pririzo_hall_img_going);
            holder.enlist.setBackgroundResource(R.drawable.pririzo_hall_match_going_1);
            holder.enlist.setEnabled(false);
        } else {
            // The remaining case for types 1 and 2 is enrolled but not started. It shows enter,
            // and a tap leads to the waiting messages.
            holder.enlist.setEnabled(true);
            holder.enlist.setImageResource(R.drawable.pririzo_hall_img_enter);
            holder.enlist.setBackgroundResource(R.drawable.pririzo_hall_match_enroll_1);
        }

        // Redoes the state table on each event: down uses the _2 pressed backgrounds, while up and
        // cancel restore the _1 ones. Up also posts the messages for the state at the time of the
        // tap.
        View.OnTouchListener enlistListenner = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The table is read again from gameMatchInfoList rather than cached, so a flag
                // change between bind and tap is picked up here.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (gameMatchInfoList.get(position).m_nType != 1 && gameMatchInfoList.get(position).m_nType != 2) {

                        if (!gameMatchInfoList.get(position).m_bEnrolled) {

                            holder1.enlist.setImageResource(R.drawable.pririzo_hall_img_enroll);
                            holder1.enlist.setBackgroundResource(R.drawable.pririzo_hall_match_enroll_2);
                        } else {

                            holder1.enlist.setImageResource(R.drawable.pririzo_hall_img_enter);
                            holder1.enlist.setBackgroundResource(R.drawable.pririzo_hall_match_enroll_2);
                        }
                    } else if (!gameMatchInfoList.get(position).m_bEnrolled && !gameMatchInfoList.get(position).m_bStart) {

                        holder1.enlist.setImageResource(R.drawable.pririzo_hall_img_enroll);
                        holder1.enlist.setBackgroundResource(R.drawable.pririzo_hall_match_enroll_2);

                    } else if (gameMatchInfoList.get(position).m_bEnrolled && gameMatchInfoList.get(position).m_bStart) {

                        holder1.enlist.setImageResource(R.drawable.pririzo_hall_img_enter);
                        holder1.enlist.setBackgroundResource(R.drawable.pririzo_hall_match_enroll_2);
                    } else if (gameMatchInfoList.get(position).m_bEnrolled && !gameMatchInfoList.get(position).m_bStart) {

                        holder1.enlist.setImageResource(R.drawable.pririzo_hall_img_enter);
                        holder1.enlist.setBackgroundResource(R.drawable.pririzo_hall_match_enroll_2);
                    }

                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    // For types other than 1 and 2, a tap while not enrolled starts enrolment, and
                    // a tap while enrolled joins the room.
                    if (gameMatchInfoList.get(position).m_nType != 1 && gameMatchInfoList.get(position).m_nType != 2) {

                        if (!gameMatchInfoList.get(position).m_bEnrolled) {

                            holder1.enlist.setImageResource(R.drawable.pririzo_hall_img_enroll);
                            holder1.enlist.setBackgroundResource(R.drawable.pririzo_hall_match_enroll_1);
                            // 进入确认报名Dialog
                            Message msg1 = mHandler.obtainMessage(ENROLL_ACTION);
                            // The costArray index was clamped during bind, so it falls within
                            // shown_cost here. For example, index 1 sends the enrollCostIndex of
                            // the second non-empty option, not of the second raw option.
                            if (shown_cost.size() > 0) {

                                msg1.arg1 = shown_cost.get(costArray.get((int) gameMatchInfoList.get(position).m_InnerId, 0)).enrollCostIndex;
                            } else {
                                msg1.arg1 = 0;
                            }
                            msg1.arg2 = (int) gameMatchInfoList.get(position).m_InnerId;
                            // ENROLL_DIALOG is sent at once and ENROLL_ACTION 2000 ms later, so
                            // the handler gets the dialog request first. arg1 holds the picked
                            // cost's enrollCostIndex, or 0 when the match lists no costs. arg2 holds
                            // the match id.
                            mHandler.sendMessageDelayed(msg1, 2000);
                            mHandler.sendEmptyMessage(ENROLL_DIALOG);
                            // The global match id is set after both messages are queued. Both are
                            // handled later on the handler's thread, so the handler sees the new
                            // id.
                            YHGamingInfo.getYHGamingInfo().setmMatch_ID((int) gameMatchInfoList.get(position).m_InnerId);
                        } else {

                            holder1.enlist.setImageResource(R.drawable.pririzo_hall_img_enter);
                            holder1.enlist.setBackgroundResource(R.drawable.pririzo_hall_match_enroll_1);

                            // 进入选场
                            Message msg1 = mHandler.obtainMessage(JOINROOM_ACTION);
                            // Unlike the enroll message, the join message carries the match id in
                            // arg1 and has no arg2.
                            msg1.arg1 = (int) gameMatchInfoList.get(position).m_InnerId;
                            mHandler.sendMessageDelayed(msg1, 2000);
                            mHandler.sendEmptyMessage(JOINROOM_DIALOG);
                        }
                    } else if (!gameMatchInfoList.get(position).m_bEnrolled && !gameMatchInfoList.get(position).m_bStart) {

                        holder1.enlist.setImageResource(R.drawable.pririzo_hall_img_enroll);
                        holder1.enlist.setBackgroundResource(R.drawable.pririzo_hall_match_enroll_1);
                        // 进入确认报名Dialog
                        Message msg1 = mHandler.obtainMessage(ENROLL_ACTION);
                        // Enrol path for types 1 and 2. It also saves the chosen cost text through
                        // YHDataManager under the match id as a string.
                        if (shown_cost.size() > 0) {
                            int index = costArray.get((int) gameMatchInfoList.get(position).m_InnerId, 0);
                            msg1.arg1 = shown_cost.get(index).enrollCostIndex;
                            // The picked cost text is saved under the match id as a string key;
                            // "无" is saved when no costs are listed. It uses the same costArray
                            // index as the message's enrollCostIndex.
                            YHDataManager.getYHDataManager().setStringData("" + gameMatchInfoList.get(position).m_InnerId, cost_string.get(index));
                        } else {

                            YHDataManager.getYHDataManager().setStringData("" + gameMatchInfoList.get(position).m_InnerId, "无");
                            msg1.arg1 = 0;
                        }
                        msg1.arg2 = (int) gameMatchInfoList.get(position).m_InnerId;
                        // Same ordering as the other enroll path: the dialog message at once, the
                        // action 2000 ms later, then the global match id.
                        mHandler.sendMessageDelayed(msg1, 2000);
                        mHandler.sendEmptyMessage(ENROLL_DIALOG);
                        YHGamingInfo.getYHGamingInfo().setmMatch_ID((int) gameMatchInfoList.get(position).m_InnerId);
                    } else if (gameMatchInfoList.get(position).m_bEnrolled && gameMatchInfoList.get(position).m_bStart) {

                        holder1.enlist.setImageResource(R.drawable.pririzo_hall_img_enter);
                        holder1.enlist.setBackgroundResource(R.drawable.pririzo_hall_match_enroll_1);

                        // 进入选场
                        Message msg1 = mHandler.obtainMessage(JOINROOM_ACTION);
                        // The join message for types 1 and 2 has the same layout as above, with
                        // the match id in arg1.
                        msg1.arg1 = (int) gameMatchInfoList.get(position).m_InnerId;
                        mHandler.sendMessageDelayed(msg1, 2000);
                        mHandler.sendEmptyMessage(JOINROOM_DIALOG);
                    } else if (gameMatchInfoList.get(position).m_bEnrolled && !gameMatchInfoList.get(position).m_bStart) {

                        // Enrolled but not yet started: nothing is carried in the messages, so the
                        // handler must read the match id from the global set just before.
                        holder1.enlist.setImageResource(R.drawable.pririzo_hall_img_enter);
                        holder1.enlist.setBackgroundResource(R.drawable.pririzo_hall_match_enroll_1);
                        YHGamingInfo.getYHGamingInfo().setmMatch_ID((int) gameMatchInfoList.get(position).m_InnerId);
                        mHandler.sendEmptyMessageDelayed(WAITTING_ACTION, 2000);
                        mHandler.sendEmptyMessage(WAITTING_DIALOG);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // A cancelled gesture only restores the normal backgrounds and sends nothing.
                    if (gameMatchInfoList.get(position).m_nType != 1 && gameMatchInfoList.get(position).m_nType != 2) {

                        if (!gameMatchInfoList.get(position).m_bEnrolled) {

                            holder1.enlist.setImageResource(R.drawable.pririzo_hall_img_enroll);
                            holder1.enlist.setBackgroundResource(R.drawable.pririzo_hall_match_enroll_1);
                        } else {

                            holder1.enlist.setImageResource(R.drawable.pririzo_hall_img_enter);
                            holder1.enlist.setBackgroundResource(R.drawable.pririzo_hall_match_enroll_1);
                        }
                    } else if (!gameMatchInfoList.get(position).m_bEnrolled && !gameMatchInfoList.get(position).m_bStart) {

                        holder1.enlist.setImageResource(R.drawable.pririzo_hall_img_enroll);
                        holder1.enlist.setBackgroundResource(R.drawable.pririzo_hall_match_enroll_1);

                    } else if (gameMatchInfoList.get(position).m_bEnrolled && gameMatchInfoList.get(position).m_bStart) {
                        // Both background calls run; the final setBackgroundResource decides what
                        // is shown.
                        holder1.enlist.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_match_buttons_match_enter", 1));
                        holder1.enlist.setImageResource(R.drawable.pririzo_hall_img_enter);
                        holder1.enlist.setBackgroundResource(R.drawable.pririzo_hall_match_enroll_1);
                    } else {

                        holder1.enlist.setImageResource(R.drawable.pririzo_hall_img_enter);
                        holder1.enlist.setBackgroundResource(R.drawable.pririzo_hall_match_enroll_1);
                    }
                }

                // Not consuming the event lets the ImageButton keep its own pressed and click
                // handling.
                return false;
            }
        };
        holder.enlist.setOnTouchListener(enlistListenner);

        // 详情/退赛事件
        holder.gameInfo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Only types 1 and 2 while enrolled and not started show the withdraw image. Every other
        // case shows the details image.
        if (gameMatchInfoList.get(position).m_nType != 1 && gameMatchInfoList.get(position).m_nType != 2) {
            holder.gameInfo.setImageResource(R.drawable.pririzo_hall_img_detail);
            holder.gameInfo.setBackgroundResource(R.drawable.pririzo_hall_match_detail_1);
        } else if (!gameMatchInfoList.get(position).m_bStart && gameMatchInfoList.get(position).m_bEnrolled) {
            holder.gameInfo.setImageResource(R.drawable.pririzo_hall_img_enrollout);
            holder.gameInfo.setBackgroundResource(R.drawable.pririzo_hall_match_detail_1);
        } else {
            holder.gameInfo.setImageResource(R.drawable.pririzo_hall_img_detail);
            holder.gameInfo.setBackgroundResource(R.drawable.pririzo_hall_match_detail_1);
        }

        // Same pressed-state pattern as the enroll button. On up it opens either the details popup
        // with this row's parsed step strings or the withdraw confirmation.
        View.OnTouchListener gameInfoListenner = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    if (gameMatchInfoList.get(position).m_nType != 1 && gameMatchInfoList.get(position).m_nType != 2) {
                        holder1.gameInfo.setImageResource(R.drawable.pririzo_hall_img_detail);
                        holder1.gameInfo.setBackgroundResource(R.drawable.pririzo_hall_match_detail_2);
                    } else if (!gameMatchInfoList.get(position).m_bStart && gameMatchInfoList.get(position).m_bEnrolled) {
                        holder1.gameInfo.setImageResource(R.drawable.pririzo_hall_img_enrollout);
                        holder1.gameInfo.setBackgroundResource(R.drawable.pririzo_hall_match_detail_2);
                    } else {
                        holder1.gameInfo.setImageResource(R.drawable.pririzo_hall_img_detail);
                        holder1.gameInfo.setBackgroundResource(R.drawable.pririzo_hall_match_detail_2);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (gameMatchInfoList.get(position).m_nType != 1 && gameMatchInfoList.get(position).m_nType != 2) {
                        holder1.gameInfo.setImageResource(R.drawable.pririzo_hall_img_detail);
                        holder1.gameInfo.setBackgroundResource(R.drawable.pririzo_hall_match_detail_1);
                        showGameInfo(stepInfo_sting, position);
                    } else if (!gameMatchInfoList.get(position).m_bStart && gameMatchInfoList.get(position).m_bEnrolled) {
                        holder1.gameInfo.setImageResource(R.drawable.pririzo_hall_img_enrollout);
                        holder1.gameInfo.setBackgroundResource(R.drawable.pririzo_hall_match_detail_1);
                        // The withdraw dialog receives the match id, not the position, and that id
                        // is what ENROLLOUT_ACTION will carry.
                        showEntrollDialog((int) gameMatchInfoList.get(position).m_InnerId);
                    } else {
                        holder1.gameInfo.setImageResource(R.drawable.pririzo_hall_img_detail);
                        holder1.gameInfo.setBackgroundResource(R.drawable.pririzo_hall_match_detail_1);
                        showGameInfo(stepInfo_sting, position);
                    }

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

                    if (gameMatchInfoList.get(position).m_nType != 1 && gameMatchInfoList.get(position).m_nType != 2) {
                        holder1.gameInfo.setImageResource(R.drawable.pririzo_hall_img_detail);
                        holder1.gameInfo.setBackgroundResource(R.drawable.pririzo_hall_match_detail_1);
                    } else if (!gameMatchInfoList.get(position).m_bStart && gameMatchInfoList.get(position).m_bEnrolled) {
                        holder1.gameInfo.setImageResource(R.drawable.pririzo_hall_img_enrollout);
                        holder1.gameInfo.setBackgroundResource(R.drawable.pririzo_hall_match_detail_1);
                    } else {
                        holder1.gameInfo.setImageResource(R.drawable.pririzo_hall_img_detail);
                        holder1.gameInfo.setBackgroundResource(R.drawable.pririzo_hall_match_detail_1);
                    }

                }

                return false;
            }
        };
        holder.gameInfo.setOnTouchListener(gameInfoListenner);

        // Panel visibility is set on every bind, so a recycled view from an open row does not stay
        // open for a closed match.
        holder.gameDetailLayout.setVisibility(expandedMatches.get((int) gameMatchInfoList.get(position).m_InnerId, false) ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Builds a new picker layout on every call, with one radio per cost string. The radio matching
     * costArray for this match starts checked, and choosing one writes its index back and updates
     * mButton.
     */
    private void showEnlistCost(ArrayList<String> cost_string, final Button mButton, final int pos) {
        RelativeLayout layout = (RelativeLayout) mInflater.inflate(MResource.getIdByName("layout", "enlist_dialog"), null);
        LinearLayout centerLayout = (LinearLayout) layout.findViewById(MResource.getIdByName("id", "center_layout"));
        RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) centerLayout.getLayoutParams();
        param1.width = (int) (572 * YHDeviceManager.getInstance().widthScale_IMG);
        param1.height = (int) (400 * YHDeviceManager.getInstance().heightScale_IMG);
        // The dialog background is built from three asset bitmaps: the middle one is scaled to 510
        // units wide and the left bitmap's height, then joined with potoMix. On any exception the
        // layout keeps its own background.
        try {
            Bitmap left = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_dialog_bg_left.png");
            Bitmap center = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_dialog_bg_center.png");
            center = YHImageManager.getYHImageManager().createBitmapBySize(center, (int) (510 * YHDeviceManager.getInstance().widthScale_IMG), left.getHeight());
            Bitmap right = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_dialog_bg_right.png");
            Bitmap bg = YHImageManager.getYHImageManager().potoMix(1, YHImageManager.getYHImageManager().potoMix(1, left, center), right);
            centerLayout.setBackgroundDrawable(YHImageManager.getYHImageManager().bitmapToDrawable(bg));
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView title = (TextView) layout.findViewById(MResource.getIdByName("id", "costImg"));
        LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) title.getLayoutParams();
        param2.height = (int) (62 * YHDeviceManager.getInstance().heightScale_IMG);
        ScrollView radioLayout = (ScrollView) layout.findViewById(MResource.getIdByName("id", "radio_layout"));
        LinearLayout.LayoutParams param21 = (LinearLayout.LayoutParams) radioLayout.getLayoutParams();
        param21.width = (int) (542 * YHDeviceManager.getInstance().widthScale_IMG);
        param21.height = (int) (245 * YHDeviceManager.getInstance().heightScale_IMG);

        // Radios go into this group. The group tracks its checked child by view id, which is why
        // each radio gets an id below.
        final RadioGroup mRadioGroup = (RadioGroup) layout.findViewById(MResource.getIdByName("id", "cost_group"));
        FrameLayout.LayoutParams param3 = (FrameLayout.LayoutParams) mRadioGroup.getLayoutParams();
        param3.leftMargin = (int) (49 * YHDeviceManager.getInstance().widthScale_IMG);
        for (int i = 0; i < cost_string.size(); i++) {
            final RadioButton mRadio = new RadioButton(context);
            mRadio.setText(cost_string.get(i));
            final int selct = i;
            // Marks the stored choice for this match; if no entry is stored, the first radio is
            // checked.
            if (costArray.get((int) gameMatchInfoList.get(pos).m_InnerId, 0) == i) {
                mRadio.setChecked(true);
            }
            // Radios created in code have no id, and the hash code supplies one. Two radios
            // getting the same id would break the group's tracking.
            mRadio.setId(mRadio.hashCode());
            mRadio.setButtonDrawable(MResource.getIdByName("drawable", "radiobg"));
            // Runs on every change of this radio's checked state, whichever way it flips. It
            // copies the radio's text to the row button, stores its index for this match id and
            // closes the dialog.
            mRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    mRadioGroup.clearCheck();
                    mButton.setText(mRadio.getText());
                    // This write is what the enroll tap reads later through shown_cost, and what
                    // the next bind uses to label the button.
                    costArray.put((int) gameMatchInfoList.get(pos).m_InnerId, selct);
                    costDialog.dismiss();
                }
            });
            mRadioGroup.addView(mRadio);

        }
        final ImageButton cancle = (ImageButton) layout.findViewById(MResource.getIdByName("id", "cancleBtn"));
        LinearLayout.LayoutParams param22 = (LinearLayout.LayoutParams) cancle.getLayoutParams();
        param22.width = (int) (162 * YHDeviceManager.getInstance().widthScale_IMG);
        param22.height = (int) (62 * YHDeviceManager.getInstance().heightScale_IMG);
        param22.topMargin = (int) (15 * YHDeviceManager.getInstance().heightScale_IMG);
        cancle.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_cost_cancle", 1));
        // The cancel button closes the picker without changing costArray or the button text.
        cancle.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    cancle.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_cost_cancle", 2));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    cancle.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_cost_cancle", 1));
                    costDialog.dismiss();
                }
                return false;
            }
        });
        // On the first call the dialog is created and filled. setContentView follows show()
        // because AlertDialog installs its own content when first shown, and that would replace a
        // layout set earlier.
        if (costDialog == null) {
            costDialog = new AlertDialog.Builder(context).create();
            costDialog.show();
            Window window = costDialog.getWindow();
            window.setContentView(layout);
            // The window is stretched to the full screen size, which YHDeviceManager reports. Only
            // the first creation sets the size; later windows keep it.
            window.setLayout(YHDeviceManager.getInstance().getScreenWidth(), YHDeviceManager.getInstance().getScreenHeight());

        } else {
            // When the dialog is reused, the new layout is installed only if the dialog is hidden.
            // A call made while it is showing discards the freshly built layout.
            if (!costDialog.isShowing()) {
                costDialog.show();
                Window window = costDialog.getWindow();
                window.setContentView(layout);

            }

        }
    }

    /**
     * Shows the enroll conditions, one centred text row each. The dialog and its sizing are built
     * on the first call, and later calls only rebuild the rows.
     */
    private void showEnlistCondition(ArrayList<String> condition_string) {
        // Each condition is written to the log before the dialog opens.
        for (int i = 0; i < condition_string.size(); i++) {
            Log.i("zhongxingqiang", condition_string.get(i));
        }

        if (conditionDialog == null) {
            conditionDialog = new AlertDialog.Builder(context).create();
            conditionDialog.show();

            Window window = conditionDialog.getWindow();
            // The layout is set by resource id after show(), for the same reason as the cost
            // dialog, and views are then found through the window.
            window.setContentView(MResource.getIdByName("layout", "enlist_condition"));
            window.setLayout(YHDeviceManager.getInstance().getScreenWidth(), YHDeviceManager.getInstance().getScreenHeight());
            LinearLayout centerLayout = (LinearLayout) window.findViewById(MResource.getIdByName("id", "centerlayout"));
            RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) centerLayout.getLayoutParams();
            param1.width = (int) (572 * YHDeviceManager.getInstance().widthScale_IMG);
            param1.height = (int) (400 * YHDeviceManager.getInstance().heightScale_IMG);
            try {
                Bitmap left = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_dialog_bg_left.png");
                Bitmap center = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_dialog_bg_center.png");
                center = YHImageManager.getYHImageManager().createBitmapBySize(center, (int) (510 * YHDeviceManager.getInstance().widthScale_IMG), left.getHeight());
                Bitmap right = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_dialog_bg_right.png");
                Bitmap bg = YHImageManager.getYHImageManager().potoMix(1, YHImageManager.getYHImageManager().potoMix(1, left, center), right);
                centerLayout.setBackgroundDrawable(YHImageManager.getYHImageManager().bitmapToDrawable(bg));
            } catch (Exception e) {
                e.printStackTrace();
            }

            TextView title = (TextView) window.findViewById(MResource.getIdByName("id", "conditionImg"));
            LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) title.getLayoutParams();
            param2.height = (int) (62 * YHDeviceManager.getInstance().heightScale_IMG);
            ScrollView conditionLayout = (ScrollView) window.findViewById(MResource.getIdByName("id", "condition_layout"));
            LinearLayout.LayoutParams param21 = (LinearLayout.LayoutParams) conditionLayout.getLayoutParams();
            param21.width = (int) (542 * YHDeviceManager.getInstance().widthScale_IMG);
            param21.height = (int) (245 * YHDeviceManager.getInstance().heightScale_IMG);

            // Condition rows are 40 scaled units tall with a 5-unit gap, centred horizontally, and
            // use the same label colour as the row headers.
            LinearLayout conditionGroup = (LinearLayout) window.findViewById(MResource.getIdByName("id", "condition_group"));
            for (int i = 0; i < condition_string.size(); i++) {
                TextView mText = new TextView(context);
                mText.setTextColor(Color.rgb(255, 220, 130));
                mText.setText(condition_string.get(i));
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (40 * YHDeviceManager.getInstance().heightScale_IMG));
                param.bottomMargin = (int) (5 * YHDeviceManager.getInstance().heightScale_IMG);
                param.gravity = Gravity.CENTER_HORIZONTAL;
                conditionGroup.addView(mText, param);
            }
            final ImageButton cancle = (ImageButton) window.findViewById(MResource.getIdByName("id", "cancle_button"));
            LinearLayout.LayoutParams param22 = (LinearLayout.LayoutParams) cancle.getLayoutParams();
            param22.width = (int) (162 * YHDeviceManager.getInstance().widthScale_IMG);
            param22.height = (int) (62 * YHDeviceManager.getInstance().heightScale_IMG);
            param22.topMargin = (int) (15 * YHDeviceManager.getInstance().heightScale_IMG);
            cancle.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_enlist_condition_back", 1));
            cancle.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {

                        cancle.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_enlist_condition_back", 2));
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {

                        cancle.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_enlist_condition_back", 1));
                        conditionDialog.dismiss();
                    }
                    return false;
                }
            });
        } else {
            // Reuse path: the dialog is shown, then the rows are cleared and refilled so the
            // previous match's conditions do not stay. If the dialog is already showing, nothing
            // changes.
            if (!conditionDialog.isShowing()) {
                conditionDialog.show();
                Window window = conditionDialog.getWindow();
                LinearLayout conditionGroup = (LinearLayout) window.findViewById(MResource.getIdByName("id", "condition_group"));
                conditionGroup.removeAllViews();
                for (int i = 0; i < condition_string.size(); i++) {
                    TextView mText = new TextView(context);
                    mText.setTextColor(Color.rgb(255, 220, 130));
                    mText.setText(condition_string.get(i));
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (40 * YHDeviceManager.getInstance().heightScale_IMG));
                    param.bottomMargin = (int) (5 * YHDeviceManager.getInstance().heightScale_IMG);
                    param.gravity = Gravity.CENTER_HORIZONTAL;
                    conditionGroup.addView(mText, param);
                }
            }
        }
    }

    /**
     * Builds a new details layout for the match at pos: name, people range and note, the grouped
     * costs from m_allEnrollCost, and each step's reward lines from step_string.
     */
    private void showGameInfo(ArrayList<ArrayList<String>> step_string, int pos) {
        LinearLayout pop_layout = (LinearLayout) mInflater.inflate(MResource.getIdByName("layout", "reward_details"), null);
        pop_layout.setMinimumWidth(YHDeviceManager.getInstance().getScreenWidth());
        RelativeLayout title_layout = (RelativeLayout) pop_layout.findViewById(MResource.getIdByName("id", "rewardtitle_layout"));
        LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) title_layout.getLayoutParams();
        param1.height = (int) (80 * YHDeviceManager.getInstance().heightScale_IMG);
        final ImageButton back_details = (ImageButton) pop_layout.findViewById(MResource.getIdByName("id", "back_reward"));
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) back_details.getLayoutParams();
        // The back button is sized from the goback bitmap's own pixel size multiplied by the scale
        // factors.
        param.width = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback", 1).getWidth() * YHDeviceManager.getInstance().widthScale_IMG);
        param.height = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback", 1).getHeight() * YHDeviceManager.getInstance().heightScale_IMG);

        ScrollView scroll = (ScrollView) pop_layout.findViewById(MResource.getIdByName("id", "gameinfo_scroll"));
        LinearLayout.LayoutParams param11 = (LinearLayout.LayoutParams) scroll.getLayoutParams();
        param11.width = (int) (800 * YHDeviceManager.getInstance().widthScale_IMG);
        param11.height = (int) (500 * YHDeviceManager.getInstance().heightScale_IMG);
        param11.topMargin = (int) (30 * YHDeviceManager.getInstance().heightScale_IMG);
        scroll.setPadding((int) (30 * YHDeviceManager.getInstance().widthScale_IMG), 0, (int) (30 * YHDeviceManager.getInstance().widthScale_IMG), (int) (15 * YHDeviceManager.getInstance().heightScale_IMG));

        TextView matchName = (TextView) pop_layout.findViewById(MResource.getIdByName("id", "match_name"));
        TextView matchPeople = (TextView) pop_layout.findViewById(MResource.getIdByName("id", "matchPeople"));

        TextView match_cost = (TextView) pop_layout.findViewById(MResource.getIdByName("id", "match_cost"));
        LinearLayout matchCost = (LinearLayout) pop_layout.findViewById(MResource.getIdByName("id", "mathCost"));
        TextView view = (TextView) pop_layout.findViewById(MResource.getIdByName("id", "match_step"));
        LinearLayout matchStep = (LinearLayout) pop_layout.findViewById(MResource.getIdByName("id", "mathStep"));
        TextView matchNote = (TextView) pop_layout.findViewById(MResource.getIdByName("id", "matchExplain"));

        back_details.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 1));
        View.OnTouchListener listener = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    back_details.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 2));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    back_details.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 1));
                    detailsPopu.dismiss();
                }
                return false;
            }
        };

        back_details.setOnTouchListener(listener);

        // Name and note are GBK bytes like in the row. A decode failure skips the remaining text
        // fields in this block.
        try {
            matchName.setText(new String(gameMatchInfoList.get(pos).m_strName, "GBK"));
            matchPeople.setText(gameMatchInfoList.get(pos).m_nPeopleMin + "-" + gameMatchInfoList.get(pos).m_nPeopleMax);
            matchNote.setText(new String(gameMatchInfoList.get(pos).m_strNote, "GBK"));
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }
        // The cost map's keys describe a group of alternatives, and the values list the cost items
        // shown under that group. A null or empty map hides the cost heading.
        HashMap<String, ArrayList<YHMatchEnrollCostOneEnrollCostItem>> m_allEnrollCost = gameMatchInfoList.get(pos).m_allEnrollCost;
        matchCost.removeAllViews();
        matchStep.removeAllViews();
        if (m_allEnrollCost != null && m_allEnrollCost.size() != 0) {

            Iterator<Map.Entry<String, ArrayList<YHMatchEnrollCostOneEnrollCostItem>>> iter = m_allEnrollCost.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, ArrayList<YHMatchEnrollCostOneEnrollCostItem>> entry = iter.next();
                TextView tv1 = new TextView(context);
                tv1.setSingleLine(true);
                tv1.setTextColor(Color.WHITE);
                String key = entry.getKey();
                // A key is split on "|||" into alternatives and each one on "**" into up to three
                // parts. For example, "A**B**C|||D**E" gives "AB-C  " then "或  DE", joined as
                // "AB-C  或  DE".
                String[] strs = key.split("\\|\\|\\|");
                String groupLabel = "";
                for (int i = 0; i < strs.length; i++) {
                    String[] parts = strs[i].split("\\*\\*");
                    String str = "";
                    if (parts.length > 0) {
                        str += parts[0];
                    }

                    if (parts.length > 1) {
                        str += parts[1];
                    }

                    if (parts.length > 2) {
                        str += "-" + parts[2] + "  ";
                    }

                    // Every alternative after the first gets the "或" prefix; the first is shown
                    // bare.
                    if (i > 0) {
                        str = "或  " + str;
                    }
                    groupLabel += str;
                }

                tv1.setText(groupLabel);
                matchCost.addView(tv1);
                ArrayList<YHMatchEnrollCostOneEnrollCostItem> value = entry.getValue();

                // Each cost item becomes one line, listing only the amounts greater than zero.
                for (int j = 0; j < value.size(); j++) {
                    StringBuffer sb = new StringBuffer();
                    if (value.get(j).goldenCoinCount > 0) {

                        sb.append("金豆");
                        sb.append(value.get(j).goldenCoinCount + "  ");
                    }

                    if (value.get(j).yhCoinCount > 0) {

                        sb.append("远航币");
                        // This count is divided by 100 for display. For example, 250 gives "2.5".
                        sb.append(value.get(j).yhCoinCount / 100f + "  ");
                    }

                    if (value.get(j).propCount > 0) {
                        // propItemIds and propItemCounts are read as parallel arrays, and each id
                        // is shown by the item name the property manager maps it to.
                        int[] propItemIds = value.get(j).propItemIds;
                        int[] propItemCounts = value.get(j).propItemCounts;
                        for (int k = 0; k < propItemIds.length; k++) {

                            String name = YHPropertyManager.getYHPropertyManager().getPropertyMap().get(propItemIds[k]).getItemName();

                            sb.append(name);
                            sb.append(propItemCounts[k] + "  ");
                        }
                    }

                    TextView tv2 = new TextView(context);
                    tv2.setSingleLine(true);
                    tv2.setTextColor(Color.WHITE);
                    tv2.setText(sb.toString());

                    matchCost.addView(tv2);
                }

            }
        } else {
            // Only the heading is hidden. The cost container was already emptied above.
            match_cost.setVisibility(View.GONE);
        }

        // Step titles take their index from m_StepInfo at the same position as each parsed list,
        // as the row pager does.
        ArrayList<YHMatchStepInfo> m_StepInfo = gameMatchInfoList.get(pos).m_StepInfo;
        for (int i = 0; i < step_string.size(); i++) {
            TextView tv3 = new TextView(context);
            tv3.setSingleLine(true);
            tv3.setTextColor(Color.WHITE);
            tv3.setText("第" + m_StepInfo.get(i).m_nIndex + "阶段奖励");
            matchStep.addView(tv3);
            ArrayList<String> step = step_string.get(i);
            for (int j = 0; j < step.size(); j++) {

                TextView tv4 = new TextView(context);
                tv4.setSingleLine(true);
                tv4.setTextColor(Color.WHITE);
                tv4.setText(step.get(j));

                matchStep.addView(tv4);
            }
        }

        // The details dialog is created once. A call while it is showing leaves the current popup
        // untouched and drops the new layout.
        if (detailsPopu == null) {
            detailsPopu = new AlertDialog.Builder(context).create();
            detailsPopu.show();
            // Content is set after show() so the custom layout replaces the content AlertDialog
            // installs when first shown.
            detailsPopu.setContentView(pop_layout);

        } else {
            if (!detailsPopu.isShowing()) {
                detailsPopu.show();
                detailsPopu.setContentView(pop_layout);
            }
        }

    }

    /**
     * Per-row cache of view references, stored as the row's tag. Fields with similar names, such
     * as gameAmount and game_amount, point to different views.
     */
    class Holder {
        private LinearLayout gameDetailLayout;
        private ImageButton enlist;
        private TextView gameName;
        private TextView gameBase;
        private TextView gameNumber;
        private MyViewPager reman_pager;
        private ViewGroup renman_group;
        private TextView game_amount;
        private TextView gameAmount;
        private MyTextView gameNote;
        private TextView game_note;
        private TextView gameTime;
        private TextView renman_reward;
        private ImageView biaoji;
        private FrameLayout leftLayout;
        private TextView dingshi_reward;
        private MyViewPager dingshi_viewpager;
        private ViewGroup dingshi_group;
        private TextView enlistCost;
        private TextView enlist_zige;
        private Button costBtn;
        private Button zigeBtn;
        private RelativeLayout renmanLayout;
        private LinearLayout dingshiLayout;
        private RelativeLayout ziyouLayout;
        private ImageButton gameInfo;
        private RelativeLayout gameTitleLayout;
    }

    /**
     * Asks the user to confirm withdrawal from match id. On confirm it dismisses, posts
     * ENROLLOUT_DIALOG at once and ENROLLOUT_ACTION with the id in arg1 2000 ms later.
     */
    protected void showEntrollDialog(final int id) {

        if (entrollDialog == null) {
            // The builder path runs once. Its positive listener holds the id of that first call.
            AlertDialog.Builder build = new AlertDialog.Builder(context);
            build.setTitle("提示：");
            build.setIcon(android.R.drawable.ic_menu_info_details);
            build.setMessage("您好,如果您退出比赛,系统将返回90%的报名金豆以及部分道具,请确认是否退出!");
            build.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    entrollDialog.dismiss();
                    Message msg = mHandler.obtainMessage(ENROLLOUT_ACTION);
                    msg.arg1 = id;
                    mHandler.sendMessageDelayed(msg, 2000);
                    Message message = mHandler.obtainMessage(ENROLLOUT_DIALOG);
                    mHandler.sendMessage(message);

                }
            });

            // The neutral button only closes the dialog and posts nothing.
            build.setNeutralButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    entrollDialog.dismiss();

                }
            });
            // The dialog is kept in the field, so both button listeners can dismiss it and later
            // calls reuse it.
            entrollDialog = build.create();
            entrollDialog.show();
        } else {
            // A call while the dialog is showing does nothing, so the pending id stays that of the
            // earlier call.
            if (!entrollDialog.isShowing()) {

                entrollDialog.show();
                // getButton returns the button only after show(). Replacing its click listener
                // makes the reused dialog send the current id instead of the one the builder
                // captured.
                Button button = entrollDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        entrollDialog.dismiss();
                        Message msg = mHandler.obtainMessage(ENROLLOUT_ACTION);
                        msg.arg1 = id;
                        mHandler.sendMessageDelayed(msg, 2000);
                        Message message = mHandler.obtainMessage(ENROLLOUT_DIALOG);
                        mHandler.sendMessage(message);
                    }
                });

            }

        }

    }

}
