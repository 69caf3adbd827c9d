/*
 * Shows a modal player-information card for one of three seats, backed by a lazily created
 * singleton that lays itself out around the screen centre. Show(pos) copies the seat's name, id,
 * sex and VIP text into texts, derives a growth level and a game level from the player's points,
 * and only then registers itself on the touch-dialog drawable layer. Once registered, onDraw
 * paints the background, head, four text rows and two level-icon strips from one 15-cell sprite
 * sheet. A press outside the card calls Disable to unregister it. updataTask separately parses the
 * current task string into three text lines per task, and two static helpers render the same level
 * strips into standalone bitmaps.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.pririzo.constant.Constant;
import com.pririzo.manager.YHControlManager;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHGLFontManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.model.compontes.interfaces.OntouchEvent;
import com.pririzo.model.info.PlayerInfo;
import com.pririzo.surface.MainSurface;
import com.pririzo.util.YHLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

public class PririZoPlayerInfoView implements MainSurface.Drawable, OntouchEvent {

    /**
     * Screen centre, set once in the constructor; every drawn position is an offset from this
     * point scaled by the device factors.
     */
    private int x;
    private int y;

    /**
     * Created on the first getInstance call and reused afterwards, so layout reflects the screen
     * size at that moment.
     */
    private static PririZoPlayerInfoView mInstance;
    
    private Rect rect_bg ;
    private Rect rect_show_bg ;
    private Bitmap img_bg ;
    /**
     * Source cell within img_Levels, rebuilt in onDraw for each strip before it is drawn.
     */
    private Rect rect_level ;

    private Rect rect_player;
    private Rect rect_show_player;
    private Bitmap img_player;

    private Bitmap img_Levels;
    /**
     * Width of one cell of the level sheet as a float, so the scaled destination width keeps its
     * fraction until cast in onDraw.
     */
    private float w_level_img ; 
    private float h_level_img ; 

    private int x_pos_yhlevel;
    private int x_pos_gamelevel;
    private int y_pos_yhlevel;
    private int y_pos_gamelevel;
    
    /**
     * Set by Show from calculateGameLevel; onDraw skips the game-level strip while it is null.
     */
    private GameLevelPicModel GameLevel;
    /**
     * Growth level from Show; onDraw draws it as base-4 digits only when it is zero or more.
     */
    private int YHLevel;
    
    /**
     * Indices into texts, which also fixes the top-to-bottom row order in onDraw.
     */
    private static final int NAME = 0;
    private static final int ID = 1;
    private static final int SEX = 2;
    private static final int LEVEL = 3;
    String[] texts = new String[4];
    private Paint mPaint;
    /**
     * Wrap width passed to drawlines for each text row: 90 units scaled by widthScale.
     */
    private int width;
    private Bitmap rightButton;
    private Bitmap leftButton;
    private Rect leftButtonRect;
    private Rect rightButtonRect;

    private int shiftingY2;
    private int shiftingY;
    private int shiftingX;

    private Bitmap point;
    private Rect pointRect;

    private boolean isOnLeft;

    private boolean isOnRight;

    private boolean isLeftButtonNoOnclick;

    private Rect point1Rect;

    private Rect point2Rect;

    private boolean isshowOther;

    /**
     * Cell indices into the 15-cell level sheet; together with DOLPHIN they select the icon for
     * each base-4 digit position.
     */
    private static final int CRAB = 8;

    private static final int OCTOPUS = 11;

    public static final int SHRIMP = 10;
    
    private String tasks;
    private ArrayList<String> textTask = new ArrayList<String>();
    /**
     * Result of splitting the task string on "%%%", one element per task item; overwritten on each
     * updataTask call.
     */
    private String[] taskPice = null;
    private String[] taskPice2 = null;
    /**
     * Scratch array written by every YHTeskItem parse, so it holds only the last award pair
     * parsed.
     */
    private String[] taskPice3 = null;
    /**封装结构体**/
    public class YHTeskItem{
        /**
         * Task category; updataTask reads categories 1 to 4 and ignores any others.
         */
        int m_eType;
        int m_nPlayCount;
        String m_awardStr;
        
        public YHTeskItem(int n_type,int n_playcount,String awardstr) {
            this.m_eType = n_type;
            this.m_nPlayCount = n_playcount;
            this.m_awardStr = awardstr;
        }
        /**
         * Parses "type**count|||amount**name|||..." into fields; for "1**3|||100**gold|||5**gem"
         * the type is 1, the count is 3 and the award text is "gold*100   gem*5".
         */
        public YHTeskItem(String str) {
            StringBuffer award = new StringBuffer();
            YHLog.i("YHLog", "str = "+str);
            // Each separator character is escaped because split takes a regular expression.
            String[] pieces = str.split("\\|\\|\\|");
            for (int index = 0; index < pieces.length; index++) {
                if (index == 0) {
                    // The first piece must hold two integers joined by "**"; otherwise parseInt or
                    // the index 1 lookup throws.
                    this.m_eType = Integer.parseInt(pieces[0].split("\\*\\*")[0]);
                    this.m_nPlayCount = Integer.parseInt(pieces[0].split("\\*\\*")[1]);
                }else if (index > 0) {
                    // Each later piece is written back as "second*first", so the amount ends up
                    // after its name.
                    taskPice3 = pieces[index].split("\\*\\*");
                    // 最后一项奖励后不加分隔
                    if (index == pieces.length - 1) {
                        award.append(taskPice3[1]+"*"+taskPice3[0]);
                    }else {
                        award.append(taskPice3[1]+"*"+taskPice3[0]+"   ");
                    }
                }
            }
            this.m_awardStr = award.toString();
        }
    }
    /**
     * Task label and progress lines, rebuilt for each task emitted by updataTask before being
     * copied into textTask.
     */
    private StringBuffer tasksName;
    private StringBuffer tasksLod;
    private String awardtext;
    
    /**
     * Private so that getInstance is the only way to build the view.
     */
    private PririZoPlayerInfoView() {
        textTask.clear();
        // Halving the screen size gives the centre that all rectangles below are built around.
        x = YHDeviceManager.getInstance().getScreenWidth() / 2;
        y = YHDeviceManager.getInstance().getScreenHeight() / 2;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setColor(0xffffffff);
        mPaint.setTextSize(11 * YHDeviceManager.getInstance().widthScale);
        mPaint.setFakeBoldText(true);
        // Text rows wrap at this width, which grows with the screen width.
        width = (int) (90 * YHDeviceManager.getInstance().widthScale);

        // The loads run in order, so if one throws, the ones after it are skipped; a failure
        // before the background load leaves img_bg null and onDraw then draws nothing.
        try {
            leftButton = YHImageManager.getYHImageManager().getBitmapByAssets("PririZo_info_left.png");
            rightButton = YHImageManager.getYHImageManager().getBitmapByAssets("PririZo_info_right.png");
            point = YHImageManager.getYHImageManager().getBitmapByAssets("PririZo_info_point.png");

            img_player = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_head_girl.png");
            rect_player = new Rect(0, 0, img_player.getWidth(), img_player.getHeight());

            // 绘制人物头像
            rect_show_player = new Rect(x - (int)(80 * YHDeviceManager.getInstance().widthScale + img_player.getWidth() * YHDeviceManager.getInstance().widthScale_IMG/2),
                    y - (int)(12 * YHDeviceManager.getInstance().heightScale + img_player.getHeight() * YHDeviceManager.getInstance().heightScale_IMG/2), 
                    x - (int)(80 * YHDeviceManager.getInstance().widthScale - img_player.getWidth() * YHDeviceManager.getInstance().widthScale_IMG/2), 
                    y - (int)(12 * YHDeviceManager.getInstance().heightScale - img_player.getHeight() * YHDeviceManager.getInstance().heightScale_IMG/2));

            // 绘制等级图片
            img_Levels = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_hall_rank_pic.png");
            // The sheet is cut into 15 equal cells; a 300 px wide sheet gives 20 px cells, with
            // cell n spanning n*20 to (n+1)*20.
            w_level_img = img_Levels.getWidth()/15.0f; // 一个完整等级图片宽度(游戏与玉皇共用)
            h_level_img = img_Levels.getHeight(); // 一个完整图片的高度

            // Left edge of the growth-level strip; each icon drawn moves the next one right by one
            // scaled cell width.
            x_pos_yhlevel = x - (int) (62 * YHDeviceManager.getInstance().widthScale);  // 玉皇等级开始位置
            x_pos_gamelevel = x + (int) (75 * YHDeviceManager.getInstance().widthScale);  // 游戏等级开始位置
            y_pos_yhlevel = y + (int) (33 * YHDeviceManager.getInstance().heightScale);
            // Both strips share one baseline 33 scaled units below the centre.
            y_pos_gamelevel = y_pos_yhlevel;
            
            // 绘制背景
            img_bg = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_bg_user_info.png");
            // Source rectangle covering the whole background image.
            rect_bg = new Rect(0, 0, img_bg.getWidth(), img_bg.getHeight());
            
            // Destination rectangle centred on the screen with the image scaled by the IMG
            // factors; OnTouchEvent also uses it as the card's hit area.
            rect_show_bg = new Rect(x - (int)(img_bg.getWidth() * YHDeviceManager.getInstance().widthScale_IMG / 2), 
                    y - (int)(img_bg.getHeight() * YHDeviceManager.getInstance().heightScale_IMG / 2), 
                    x + (int)(img_bg.getWidth() * YHDeviceManager.getInstance().widthScale_IMG / 2), 
                    y + (int)(img_bg.getHeight() * YHDeviceManager.getInstance().heightScale_IMG / 2));
            
            
        } catch (Exception e) {
            // Failures are only logged; the constructor still returns and getInstance keeps the
            // partly built view.
            e.printStackTrace();
        }

    }
    
    /**
     * Not synchronized: the null check and the assignment are separate steps.
     */
    public static PririZoPlayerInfoView getInstance(){
        if(mInstance == null)
            mInstance = new PririZoPlayerInfoView();
        return mInstance;
    }
    
    /**
     * Builds the text for the current tasks as consecutive triples of label, progress and award,
     * using the win and game counters in ThreeDiggerModel.
     */
    public ArrayList<String> updataTask(){
        // Cleared first, so a null return still leaves textTask empty for OnTouchEvent's size
        // check.
        textTask.clear();
        tasks = YHControlManager.getInstance().GameView_GetCurStepTaskStr();
        // Strings of three characters or fewer are treated as "no task" and return null instead of
        // a list.
        if (tasks==null||tasks.length()<=3) {
            return null;
        }
        YHLog.i("zhadan", "进度："+ThreeDiggerModel.getInstance().m_nGameWinSeriesCount);
        // Each "%%%"-separated item becomes one YHTeskItem.
        taskPice = tasks.split("\\%\\%\\%");
        // Groups items by category, keeping each category's items in input order.
        HashMap<Integer,ArrayList<YHTeskItem>> mTeskItemMap = new HashMap<Integer, ArrayList<YHTeskItem>>();
        for (int i = 0; i < taskPice.length; i++) {
            YHTeskItem item = new YHTeskItem(taskPice[i]);
            // The first item of a category starts a new list; storing it again for later items is
            // harmless because the same list is kept.
            ArrayList<YHTeskItem> mTeskItemlist = mTeskItemMap.get(item.m_eType);
            if (mTeskItemlist==null) {
                mTeskItemlist = new ArrayList<YHTeskItem>();
            }
            mTeskItemlist.add(item);
            mTeskItemMap.put(item.m_eType, mTeskItemlist);
        }
        
        // Category 1 and then category 3 or 2 are evaluated independently, so at most three tasks
        // (nine lines) are produced.
        if (mTeskItemMap.size()>0) {
            int max,count_temp;
            // Category 1 uses the winning-streak counter.
            ArrayList<YHTeskItem> mlist = mTeskItemMap.get(1);
            if (mlist!=null&&mlist.size()>0) {
                max = 0;
                for (YHTeskItem item: mlist) {
                    if (max < item.m_nPlayCount) {
                        max = item.m_nPlayCount;
                    }
                }
                // A largest count of zero would make the modulo below divide by zero, so the
                // branch is skipped.
                if (max != 0) {
                    // Progress repeats once the largest target is reached: with targets 3 and 5
                    // and a streak of 7, count_temp is 7 % 5 = 2.
                    count_temp = ThreeDiggerModel.getInstance().m_nGameWinSeriesCount% max;
                    for (int index = 0; index < mlist.size(); index++) {
                        // The first item in input order whose target exceeds the progress is
                        // shown; with the example above, target 3 gives "2/3".
                        if (count_temp < mlist.get(index).m_nPlayCount) {
                            tasksName = new StringBuffer("任务："+ "连赢" + mlist.get(index).m_nPlayCount+"局发奖");
                            tasksLod = new StringBuffer("进度："+count_temp+"/"+mlist.get(index).m_nPlayCount);
                            awardtext = mlist.get(index).m_awardStr;
                            textTask.add(tasksName.toString());
                            textTask.add(tasksLod.toString());
                            textTask.add(awardtext);
                            break;
                        }
                    }
                }
            }
            
            // Category 3 uses total wins with the same wrap-around rule; category 2 is looked at
            // only when no category-3 item exists.
            mlist = mTeskItemMap.get(3);
            if (mlist!=null) {
                max = 0;
                for (YHTeskItem item: mlist) {
                    if (max < item.m_nPlayCount) {
                        max = item.m_nPlayCount;
                    }
                }
                if (max != 0) {
                    // With targets 10 and 20 and 27 total wins, progress is 27 % 20 = 7, shown
                    // against target 10.
                    count_temp = ThreeDiggerModel.getInstance().m_nGameWinCount % max;
                    for (int index = 0; index < mlist.size(); index++) {
                        if (count_temp < mlist.get(index).m_nPlayCount) {
                            tasksName = new StringBuffer("任务：" + "累计赢" + mlist.get(index).m_nPlayCount+"局发奖");
                            tasksLod = new StringBuffer("进度："+count_temp+"/"+mlist.get(index).m_nPlayCount);
                            awardtext = mlist.get(index).m_awardStr;
                            textTask.add(tasksName.toString());
                            textTask.add(tasksLod.toString());
                            textTask.add(awardtext);
                            break;
                        }
                    }
                }
            }else {
                // Category 2 counts games played and does not wrap; it shows the first target not
                // yet reached.
                mlist = mTeskItemMap.get(2);
                if (mlist!=null) {
                    max = 0;
                    for (YHTeskItem item: mlist) {
                        if (max < item.m_nPlayCount) {
                            max = item.m_nPlayCount;
                        }
                    }
                    // Once the game count reaches the largest category-2 target, the repeating
                    // category-4 task is shown instead.
                    if (ThreeDiggerModel.getInstance().m_nGameCount < max) {
                        for (int index = 0; index < mlist.size(); index++) {
                            if (ThreeDiggerModel.getInstance().m_nGameCount < mlist.get(index).m_nPlayCount) {
                                tasksName = new StringBuffer("任务： " + "总共打了"+ mlist.get(index).m_nPlayCount+"局发奖");
                                tasksLod = new StringBuffer("进度："+ThreeDiggerModel.getInstance().m_nGameCount+"/"+mlist.get(index).m_nPlayCount);
                                awardtext = mlist.get(index).m_awardStr;
                                textTask.add(tasksName.toString());
                                textTask.add(tasksLod.toString());
                                textTask.add(awardtext);
                                break;
                            }
                        }
                    }else {
                        // Only the first category-4 item is used.
                        mlist = mTeskItemMap.get(4);
                        if (mlist!=null&&mlist.size()>0) {
                            tasksName = new StringBuffer("任务：总局后续累计" + mlist.get(0).m_nPlayCount+"局发奖");
                            // Counts games beyond the category-2 maximum and wraps them: maximum
                            // 50, 73 games played and a target of 10 give (73 - 50) % 10 = 3,
                            // shown as "3/10".
                            tasksLod = new StringBuffer("进度："+(ThreeDiggerModel.getInstance().m_nGameCount - max)% mlist.get(0).m_nPlayCount+"/"+mlist.get(0).m_nPlayCount);
                            awardtext = mlist.get(0).m_awardStr;
                            textTask.add(tasksName.toString());
                            textTask.add(tasksLod.toString());
                            textTask.add(awardtext);
                        }
                        
                    }
                }
            }
        }
        
        // An empty list means the string parsed but no category matched or every branch was
        // skipped.
        return textTask;
    }
    
    /**
     * Only seats 0 to 2 are accepted; any other value returns without changing state.
     */
    public void Show(int pos){
        if (pos < 0 || pos >= 3) {
            return;
        }
        // Takes the seat record from the shared model; all text below is derived from it.
        PlayerInfo info = ThreeDiggerModel.getInstance().players[pos];
        try {
            // The head image follows the sex flag, replacing the image loaded in the constructor.
            if (info.m_bBoy) {
                img_player = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_head_boy.png");
            } else {
                img_player = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_head_girl.png");
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        
        // The sex row shows 男 for boys and 女 for girls.
        texts[ID] = Long.toString(info.m_nOutPlayerID);
        texts[SEX] = info.m_bBoy ? "男" : "女";
        
        YHLog.i("chenxiaozhong", "info.m_byteMember"+(int) info.m_byteMember);
        // Member bytes outside 0 to 7 show VIP0; 0 and 1 both show VIP1; 2 to 7 show their own
        // number.
        if(info.m_byteMember > 7 || info.m_byteMember < 0){
            texts[LEVEL] = "VIP0";
        }else{
            if(info.m_byteMember == 0){
                texts[LEVEL] = "VIP1";
            }else{
                texts[LEVEL] = "VIP" + (int) info.m_byteMember;
            }
        }
      
        // Inverts a quadratic growth curve: 0 points gives floor((10 - 10) / 4) = 0, and 150
        // points gives floor((sqrt(1300) - 10) / 4) = floor(6.51) = 6.
        YHLevel = (int) Math.floor( ( Math.sqrt(100.0 + 8.0 * info.m_nGrowPoint) - 10 ) / 4 );
        // Picks an entry from mGAMELevels using experience first and sports points second.
        GameLevel = calculateGameLevel(info.m_nGameExperience,info.m_nGameSportsPoint);
        try {
            // The name arrives as GBK bytes; if decoding fails the previous name stays in texts.
            texts[NAME] = new String(info.m_strName,"GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        
        // Registering comes last, so the first onDraw already sees the new text and levels.
        YHDrawableManager.getInstance().addDrawable(Constant.TOUCH_DIALOG_LAYER, this);
        
    }
    
    /**
     * Only unregisters; texts and levels stay until the next Show overwrites them.
     */
    public void Disable() {
        YHDrawableManager.getInstance().removeDrawable(Constant.TOUCH_DIALOG_LAYER, this);
    }

    @Override
    public void onDraw(Canvas canvas, Paint paint) {
        // A failed background load disables drawing entirely.
        if(img_bg == null){
            return;
        }
        // Background first, so the head, text and icons paint on top of it.
        canvas.drawBitmap(img_bg, rect_bg, rect_show_bg, null); // 背景
        canvas.drawBitmap(img_player, rect_player, rect_show_player, null); // 人物
        
        int x_temp;
        // Rows are 16 scaled units apart, starting 42 above centre: offsets -42, -26, -10 and 6
        // for name, id, sex and VIP.
        for (int i = 0; i < 4; i++) {
            YHGLFontManager.getYHGLFontManager().drawlines(texts[i], x + (int) (67 * YHDeviceManager.getInstance().widthScale), y + (int) ((-42+i*16) * YHDeviceManager.getInstance().heightScale)
                    , width, canvas, mPaint);
        }
        
        //绘制游戏内等级
        if(GameLevel != null){
            // Cuts the entry's cell from the sheet; for pos_img 2 and 20 px cells this is x 40 to
            // 60.
            rect_level = new Rect((int) (w_level_img * GameLevel.pos_img) ,0,(int) (w_level_img * (GameLevel.pos_img + 1)),(int) h_level_img);
            x_temp = x_pos_gamelevel;
            // The same cell is repeated count_img times side by side, so "三级新手" shows three icons.
            for(int i = 0;i < GameLevel.count_img; i++ ){
                canvas.drawBitmap(img_Levels, rect_level,new Rect(x_temp,y_pos_gamelevel,x_temp 
                        + (int) (w_level_img * YHDeviceManager.getInstance().widthScale_IMG), y_pos_gamelevel + (int) (h_level_img * YHDeviceManager.getInstance().heightScale_IMG)) , paint);   
                x_temp = (int) (x_temp + w_level_img * YHDeviceManager.getInstance().widthScale_IMG);
            }
        }
        
        // 绘制玉皇等级
        if( YHLevel >= 0) // 玉皇等级正常
        {   
            // 确定几位数和每一位是几
            int[] int_array = new int[]{1};
            int temp = YHLevel;
            int temp_copy = temp;
            int width = 0;
            int pos = 0;
            // Counts base-4 digits of the level; the local width here hides the text-wrap field
            // inside this block.
            while(temp_copy > 0){
                temp_copy = temp_copy / 4;
                width++;
            }
            // A level of 0 has no digits, so int_array keeps its single 1 and one low-digit icon
            // is drawn.
            if(width > 0){
                int_array = new int[width];
                while(temp > 0){
                    int_array[width - pos - 1] = temp % 4;
                    temp = temp / 4;
                    pos++;
                }
            }
            
            // 绘制各个位的数字图片
            x_temp = x_pos_yhlevel;
            // Walks the digits from high to low; level 6 is 12 in base 4, so it draws one CRAB
            // icon and then two SHRIMP icons.
            for(int i = 0; i < int_array.length;i++){
                int n = 0; 
                pos = int_array.length - i;
                // Digit position maps to an icon: 4 is DOLPHIN, 3 OCTOPUS, 2 CRAB, 1 SHRIMP;
                // higher positions get no icon.
                switch(pos){
                    case 4:n = DOLPHIN;break; // 高位
                    case 3:n = OCTOPUS;break;
                    case 2:n = CRAB;break;
                    case 1:n = SHRIMP;break; // 低位
                }
                // A zero digit draws nothing and leaves no gap; x_temp advances only for icons
                // drawn.
                if(n != 0){
                    rect_level = new Rect((int) (n * w_level_img) ,0,(int) ((n + 1) * w_level_img),(int) h_level_img);
                    for(int j = 0; j < int_array[i];j++){
                        canvas.drawBitmap(img_Levels, rect_level,new Rect(x_temp,y_pos_yhlevel,x_temp 
                                + (int) (w_level_img * YHDeviceManager.getInstance().widthScale_IMG), y_pos_yhlevel + (int) (h_level_img * YHDeviceManager.getInstance().heightScale_IMG)) , paint);
                        x_temp = (int) (x_temp + w_level_img * YHDeviceManager.getInstance().widthScale_IMG);
                    }
                }
            }
        }
        
    }
    
    /**
     * Renders a game-level strip into a new bitmap at the sheet's own scale instead of drawing it
     * to the screen.
     */
    public static Bitmap getGameLevelImg(GameLevelPicModel mLevel ,Bitmap src){
        // Integer division here, unlike the float cell width used in onDraw.
        int w_level_img = src.getWidth()/15; // 一个完整等级图片宽度(游戏与玉皇共用)
        int h_level_img  = src.getHeight(); // 一个完整图片的高度
        // Bitmap width is count_img cells; 3 icons from a 300 px sheet give a 60 by h bitmap.
        Bitmap mImg = Bitmap.createBitmap(mLevel.count_img*src.getWidth()/15, h_level_img, Bitmap
                .Config.ARGB_8888);
        Canvas mcanva = new Canvas(mImg);
        int x_temp = 0;
        // Source cell for pos_img; all icons in the strip copy this one cell.
        Rect rect_level = new Rect(mLevel.pos_img * w_level_img ,0,(mLevel.pos_img + 1) * w_level_img,h_level_img);
        for(int i = 0;i < mLevel.count_img; i++ ){
            mcanva.drawBitmap(src, rect_level,new Rect(x_temp,0,x_temp + w_level_img, h_level_img) , null);
            x_temp = x_temp + w_level_img;
        }
        return mImg;
    }
    
    /**
     * Same base-4 digit breakdown as onDraw, drawn into a bitmap whose width fits the icons.
     */
    public static Bitmap getYHLevelImg(int mYHLevel ,Bitmap src){
        int w_level_img = src.getWidth()/15; // 一个完整等级图片宽度(游戏与玉皇共用)
        int h_level_img  = src.getHeight(); // 一个完整图片的高度
        // 确定几位数和每一位是几
        int[] int_array = new int[]{1};
        int temp = mYHLevel;
        int temp_copy = temp;
        int width = 0;
        int pos = 0;
        // Levels of 0 or less produce no digits, leaving int_array as {1} and a one-icon strip.
        while(temp_copy > 0){
            temp_copy = temp_copy / 4;
            width++;
        }
        if(width > 0){
            int_array = new int[width];
            while(temp > 0){
                int_array[width - pos - 1] = temp % 4;
                temp = temp / 4;
                pos++;
            }
        }
        // One column per icon drawn: a digit d draws d icons.
        int count_img = 0;
        // Total icons equal the digit sum: level 6 (12 in base 4) needs 1 + 2 = 3 cells.
        for (int digit : int_array) {
            count_img += digit;
        }
        // A digit sum of zero cannot occur here, because the leading base-4 digit is never zero.
        Bitmap mImg = Bitmap.createBitmap(count_img*src.getWidth()/15, h_level_img, Bitmap
                .Config.ARGB_8888);
        Canvas mcanva = new Canvas(mImg);
        
        // 绘制各个位的数字图片
        int x_temp = 0;
        // Draws from the highest digit at x 0 rightwards, with the same position-to-icon mapping
        // as onDraw.
        for(int i = 0; i < int_array.length;i++){
            int n = 0; 
            pos = int_array.length - i;
            switch(pos){
                case 4:n = DOLPHIN;break; // 高位
                case 3:n = OCTOPUS;break;
                case 2:n = CRAB;break;
                case 1:n = SHRIMP;break; // 低位
            }
            if(n != 0){
                Rect rect_level = new Rect(n * w_level_img ,0,(n + 1) * w_level_img,h_level_img);
                for(int j = 0; j < int_array[i];j++){
                    mcanva.drawBitmap(src, rect_level,new Rect(x_temp,0,x_temp + w_level_img, h_level_img) , null);
                    x_temp = x_temp + w_level_img;
                }
            }
        }
        
        return mImg;
    }
    
    /**
     * One row of the game-level table: icon cell, icon count, minimum experience, minimum sports
     * points and display name.
     */
    public static class GameLevelPicModel{
        public int pos_img ; // 图片位置
        public int count_img ; // 显示几个
        /**
         * Minimum experience for this row; calculateGameLevel compares it first.
         */
        public int basevalue ;
        /**
         * Minimum sports points for this row, checked after the experience row is found.
         */
        public int basevalue2 ;
        public String levelname ;
        public GameLevelPicModel(int pos,int count,int value,int value2,String name){
            this.pos_img = pos;
            this.count_img = count;
            this.basevalue = value;
            this.basevalue2 = value2;
            this.levelname = name;
        }
    }
    
    /**
     * Cell indices for the game-level icon groups within the shared sheet.
     */
    public static final int BLACK_JEWEL = 2;
    public static final int DOLPHIN = 5;
    public static final int BLUE_JEWEL = 4;
    public static final int YELLOW_GUANG = 3;
    public static final int WHITE_GUANG = 0;
    public static final int WHITE_JEWEL = 1;
    /**
     * 25 rows in ascending experience order, five per cell with 1 to 5 icons; calculateGameLevel's
     * search depends on this order.
     */
    public static GameLevelPicModel[] mGAMELevels = new GameLevelPicModel[]{
        new GameLevelPicModel(BLACK_JEWEL,1,0,0,"一级新手"),
          new GameLevelPicModel(BLACK_JEWEL,2,151,0,"二级新手"),
          new GameLevelPicModel(BLACK_JEWEL,3,351,0,"三级新手"),
          new GameLevelPicModel(BLACK_JEWEL,4,801,0,"四级新手"),
          new GameLevelPicModel(BLACK_JEWEL,5,1801,0,"五级新手"),
          
          new GameLevelPicModel(WHITE_JEWEL,1,4001,0,"一级熟手"),
          new GameLevelPicModel(WHITE_JEWEL,2,8001,0,"二级熟手"),
          new GameLevelPicModel(WHITE_JEWEL,3,14001,0,"三级熟手"),
          new GameLevelPicModel(WHITE_JEWEL,4,24001,0,"四级熟手"),
          new GameLevelPicModel(WHITE_JEWEL,5,40001,0,"五级熟手"),
          
          new GameLevelPicModel(BLUE_JEWEL,1,60001,1,"一级高手"),
          new GameLevelPicModel(BLUE_JEWEL,2,85001,86,"二级高手"),
          new GameLevelPicModel(BLUE_JEWEL,3,120001,121,"三级高手"),
          new GameLevelPicModel(BLUE_JEWEL,4,170001,171,"四级高手"),
          new GameLevelPicModel(BLUE_JEWEL,5,230001,241,"五级高手"),
          
          new GameLevelPicModel(WHITE_GUANG,1,290001,291,"一级大师"),
          new GameLevelPicModel(WHITE_GUANG,2,360001,361,"二级大师"),
          new GameLevelPicModel(WHITE_GUANG,3,430001,431,"三级大师"),
          new GameLevelPicModel(WHITE_GUANG,4,500001,501,"四级大师"),
          new GameLevelPicModel(WHITE_GUANG,5,570001,571,"五级大师"),
          
          new GameLevelPicModel(YELLOW_GUANG,1,640001,641,"一星级大师"),
          new GameLevelPicModel(YELLOW_GUANG,2,730001,731,"二星级大师"),
          new GameLevelPicModel(YELLOW_GUANG,3,820001,821,"三星级大师"),
          new GameLevelPicModel(YELLOW_GUANG,4,910001,911,"四星级大师"),
          new GameLevelPicModel(YELLOW_GUANG,5,1000001,1001,"五星级大师"),
     };
    
    /**
     * Returns a shared table entry, not a copy, so callers must not change its fields.
     */
    public static GameLevelPicModel calculateGameLevel(int Experience , int SportsPoint){
        // Used when experience reaches the last threshold, 1000001 or more.
        int pos = mGAMELevels.length - 1; //默认位置
        int i,j;
        // Experience of 0 or less returns the first row without looking at sports points.
        if(Experience > mGAMELevels[0].basevalue){
            // Experience at or above the last threshold stays on the default last index.
            // Thresholds are inclusive, so 151 already gives 二级新手.
            for(i = 1;i < mGAMELevels.length; i++ ){ // 找到第一个GameExCount不满足范围的位置
                if(Experience < mGAMELevels[i].basevalue){ 
                    pos = i - 1;
                    break;
                }
            }
            // Steps down until the sports requirement is met: 100000 experience with 50 points
            // stops at row 11 (needs 86), falls to row 10 (needs 1) and returns 一级高手; with 0
            // points it falls to row 9, 五级熟手.
            for(j = pos;j >= 0 ;j-- ){ // 降低位置知道满足运动点范围
                pos = j;
                if(SportsPoint >= mGAMELevels[j].basevalue2){ 
                    break;
                }
            }
            
            // If no row down to 0 is met (negative sports points), the loop ends with pos 0.
            return mGAMELevels[pos];
        }else{ // 将等级限制到最底处
            return mGAMELevels[0];
        }
    }

    /**
     * Handles raw screen coordinates, matching the screen-space rectangles built in the
     * constructor.
     */
    @Override
    public boolean OnTouchEvent(MotionEvent event) {
        // Local x and y hide the centre fields inside this method.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // A press outside the card closes it and consumes the event.
            if (!(rect_show_bg.contains(x, y))) {
                Disable();
                return true;
            }
            // The left and right buttons only switch the flag when more than three task lines,
            // that is more than one task, are present.
            if (isshowOther&&textTask.size()>3) {
                if (isLeftButtonNoOnclick) {
                    if (rightButtonRect.contains(x, y)) {
                        isLeftButtonNoOnclick = false;
                    }

                } else {
                    if (leftButtonRect.contains(x, y)) {
                        isLeftButtonNoOnclick = true;
                    }
                }
                
            }
            
            
            break;
        }
        
        // Presses inside the card and all non-down actions report the event as not consumed.
        return false;
    }

    
    
}
