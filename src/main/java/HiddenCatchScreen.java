/*
 * Runs a two-picture spot-the-difference game inside a 120 by 160 play area on a Nokia FullCanvas.
 * It also has a card-pairing bonus round, text menus, a pause menu and a five-entry high-score
 * table kept in a record store. A thread keeps requesting repaints, and paint dispatches on
 * m_GameState to one handler per screen. Each handler steps its own m_GameFlag from PRO_START
 * (load images, reset) through PRO_LOOP (read m_Key) to PRO_END, where NextProSet or a direct
 * assignment picks the next screen. All state lives in shared fields: keys arrive in m_Key, and
 * m_DrawFlag bits say what a frame redraws, so the order in which handlers set and clear them
 * matters.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

class HiddenCatchScreen extends FullCanvas implements Runnable
{
	Display			dis;
	Youkong			midlet;
	Thread			thread = null;

	/**
	 * Bounds of the bonus cursor: m_X steps by 20 from 10 to 110 and m_Y by 29 from 54 to 112,
	 * giving six columns and three rows, one cell per card of the 18.
	 */
	public static final int	B_MOUSEXMIN = 10;				//鼠标移动面板边界坐标
	public static final int	B_MOUSEYMIN = 54;
	public static final int	B_MOUSEXMAX = 110;
	public static final int	B_MOUSEYMAX = 112;
	/**
	 * Passed to NextProSet: MEM_FREE drops the shared images so the next screen's PRO_START
	 * reloads them; MEM_FREE_NO keeps them, which lets the menu screens share the loaded menu
	 * sheet.
	 */
	public static final int	MEM_FREE = 0;					//游戏分配的空间:足够
	public static final int	MEM_FREE_NO = 1;				//游戏分配的空间:不足
	public static final int	MAX_SOUND_FILE = 30;			//最多可播放音效文件个数
	public static final int	MAX_SND_NAME = 30;				//所有音效文件名字最长字节数
	//状态
	public static final int	PRO_START = 1;					//游戏开始初始化
	public static final int	PRO_LOOP = 2;					//游戏循环
	public static final int	PRO_STAGE_false = 3;			//流程:Stage游戏失败
	public static final int	PRO_STAGE_CLEAR = 4;			//流程:stage结束奖励
	public static final int	PRO_STAGE_TIMEOUT = 5;			//流程:超时时
	public static final int	PRO_GAMEOVER = 6;				//流程:游戏结束
	public static final int	PRO_SCORE = 7;					//流程:分数显示
	public static final int	PRO_END = 8;
	public static final int	PRO_NO_BONUS = 9;				//失败
	public static final int	PRO_LIFE_BONUS = 10;			//生命奖励
	public static final int	PRO_BONUS_UP = 11;
	public static final int	PRO_STAGE = 12;
	public static final int	PRO_READY = 13;
	public static final int	PRO_GO = 14;
	/**
	 * PRO_PAUSE is stored in m_GameFlag, not m_GameState, so the game or bonus handler keeps
	 * running and routes keys to Pause_Control while paused.
	 */
	public static final int	PRO_PAUSE = 111;				//暂停
	/**
	 * HIDDEN_* and MENU_* values share m_GameState, which paint switches on, so they must stay
	 * distinct.
	 */
	public static final int	HIDDEN_LOGO = 1;
	public static final int	HIDDEN_GAME = 3;
	public static final int	HIDDEN_BONUS = 4;
	public static final int	HIDDEN_READY = 5;
	public static final int	HIDDEN_END = 6;
	public static final int	HIDDEN_FINISH = 7;
	public static final int	HIDDEN_CONTINUE = 8;

	//菜单状态
	public static final int	MENU_MAIN_ROOT = 100;					//主菜单-根目录
	public static final int	MENU_MAIN_EXPLAIN = 102;				//主菜单-背景
	public static final int	MENU_MAIN_CONTROL = 103;				//主菜单-控制
	public static final int	MENU_MAIN_RANKING = 104;				//主菜单-排行帮助
	public static final int	MENU_MAIN_QUESTION = 105;				//主菜单-背景问题
	public static final int	PAUSE_MENU = 200;						//暂停菜单

	/**
	 * Screen position of the play area's top-left corner; XDrawImage, XDrawRect and DrawImage add
	 * it to every position, and the image helpers reset the clip to this 120 by 160 area.
	 */
	public static final int	Top_X = 28, Top_Y = 24;					//裁减区域
	public static final int	LAYOUT_LS = 1;							//LAYOUT流程
	public static final int	TOTAL_STAGE = 12;
	public static final int	DISTANCE_Y = 0;						//上下移动幅差
	public static final int	LAYOUT_HEIGHT = 26;

	/**
	 * Cursor range on the left picture, which is drawn at x 1 to 58 and y 26 to 128; DrawMouse2
	 * cuts the 12-pixel cursor near the right and bottom limits so it stays inside.
	 */
	public static final int	CURSOR_MOVE_X_MIN_LIMIT = 3;
	public static final int	CURSOR_MOVE_X_MAX_LIMIT = 53;
	public static final int	CURSOR_MOVE_Y_MIN_LIMIT = 28;
	public static final int	CURSOR_MOVE_Y_MAX_LIMIT = 123;
	public static final int	HIDDEN_MOVE_X = 3;
	public static final int	HIDDEN_MOVE_Y = 3;

	public static final int	STAGE_TIME = 60;								//stage制限時間
	public static final int	BONUS_MOVE_X = 20;
	public static final int	BONUS_MOVE_Y = 29;
	public static final int	BONUS_NO_CARD = 1001;
	public static final int	BONUS_CARD_NO = 1002;
	//DrawFlag
	public static final int	DRAW_FULLSCREEN = 0xFFFFF;
	/**
	 * DRAW_FULLSCREEN sets the low 20 bits, so it covers DRAW_SCREEN, DRAW_LAYOUT and the small
	 * per-item bits but none of the message bits from 0x200000 up.
	 */
	public static final int	DRAW_SCREEN = 0x80000;

	public static final int	DRAW_LAYOUT = 0x10000;
	public static final int	DRAW_LAYOUTTIME = 0x0001;
	public static final int	DRAW_HEART = 0x0002;
	public static final int	DRAW_FINDNUM = 0x0004;
	public static final int	DRAW_LAYOUTCENTER = 0x0008;
	public static final int	DRAW_O = 0x0010;
	public static final int	DRAW_X = 0x0020;
	public static final int	DRAW_X_OFF = 0x0040;
	public static final int	DRAW_NOFIND = 0x0080;
	/**
	 * Equals bit 0x100 plus the DRAW_LAYOUTCENTER through DRAW_NOFIND bits; StageDraw only tests
	 * m_DrawFlag for being non-zero, so setting it simply forces a redraw.
	 */
	public static final int	DRAW_MOUSE = 0x01F8;
	public static final int	DRAW_STAGECLEAR = 0x200000;
	public static final int	DRAW_TIMEOUT = 0x400000;
	public static final int	DRAW_GAMEOVER = 0x800000;
	public static final int	DRAW_SCORE = 0x4000000;
	public static final int	DRAW_PAUSE = 0x1000;
	//按键
	public static final int	AVK_SOFT1 = -6, AVK_SOFT2 = -7;
	/**
	 * Negative codes are the key codes these handlers expect for soft keys, arrows, select and
	 * clear; digits, star and pound use their character codes, as Canvas key codes do.
	 */
	public static final int	AVK_UP = -1, AVK_DOWN = -2, AVK_LEFT = -3, AVK_RIGHT = -4, AVK_SELECT = -5;
	public static final int	AVK_CLR = -8;
	public static final int	AVK_0 = 0x30, AVK_1 = 0x31, AVK_2 = 0x32, AVK_3 = 0x33, AVK_4 = 0x34;
	public static final int	AVK_5 = 0x35, AVK_6 = 0x36, AVK_7 = 0x37, AVK_8 = 0x38, AVK_9 = 0x39, AVK_STAR = 0x2a, AVK_POUND = 0x23;

	int			iOldIndex;

	int			m_cxWidth, m_cyHeight;				//画面大小
	/**
	 * m_GameState picks the screen and m_GameFlag the step within it; m_Key holds the last pressed
	 * key code, or 0 once released or consumed.
	 */
	int			m_GameState, m_GameFlag, m_Key;		//游戏状态;游戏流程;按键
	int			m_CurrentStage;						//当前关卡
	int			m_TotalStage, m_ImageIndex;
	int			m_StageTime;                             	//stage制限时间
	/**
	 * m_WrongTime counts frames since a miss, m_DrawFlag holds the DRAW_* bits for the current
	 * frame, m_CCounter counts differences found this stage, and m_Life is the lives shown as
	 * hearts.
	 */
	int			m_WrongTime, m_DrawFlag, m_CCounter, m_OldCCounter, m_Life;
	int			m_TScore, m_LScore, m_TotalScore, m_X, m_Y, m_OldX, m_OldY;
	/**
	 * Entries 0 to 4 hold the screen centre of each found difference, or -1 while unfound; entry 5
	 * holds the last miss while its X mark is shown.
	 */
	int[]		m_CX = new int[6];
	int[]		m_CY = new int[6];
	/**
	 * Centres of the differences left unfound when a stage ends, filled by
	 * HiddenCatch_EndFalseCheck; found ones stay -1.
	 */
	int[]		m_TX = new int[5];
	int[]		m_TY = new int[5];
	/**
	 * m_tTime1 marks the start of the current timed phase and m_tTime2 the last sample taken in
	 * it. m_TimeCnt is their difference in whole seconds during play, while m_Time is in seconds
	 * or milliseconds depending on the step.
	 */
	long			m_tTime1, m_tTime2, m_TimeCnt, m_TimeCntOld, m_Time;
	int			m_TimePause;
	/**
	 * Picture index for each of the 15 rounds 0 to 14; HiddenMixPicture fills 0 to 11 with a
	 * shuffle and copies entries 3 and 8 into 12 and 14.
	 */
	int[]		m_StageIndex = new int[TOTAL_STAGE + 3];			//关卡顺序
	int[]		m_StagePicName = new int[TOTAL_STAGE];			//关卡：12
	Image		m_pIImage, m_pIImage1, m_pCursor, m_pLayOut, m_Message, m_Message2, m_Message3, m_MenuIcon;
	// Bonus
	int[]		BonusImage = new int[18], BonusPX = new int[18], BonusPY = new int[18];
	/**
	 * Face-up flag per bonus card, indexed row by row with six cards per row.
	 */
	boolean[]		view = new boolean[18];
	/**
	 * old and sel are the first and second card of the current pick (-1 when none), and con counts
	 * picks within a pair. BonusCheck counts matched pairs, and BonusTimerCheck counts the frames
	 * a mismatched pair stays face up.
	 */
	int			sel, old, con, BonusCheck, mBonusGame, BonusTimerCheck;
	/**
	 * Seven candidate differences per picture: WrongX, WrongY, WrongW and WrongH give the
	 * rectangle within the picture, and WrongPictureX and WrongPictureY give where its replacement
	 * patch lies on the sheet. Only columns 0 to 4 are drawn and tested.
	 */
	int[][]		WrongPictureX = new int[TOTAL_STAGE][7];
	int[][]		WrongPictureY = new int[TOTAL_STAGE][7];
	int[][]		WrongX = new int[TOTAL_STAGE][7], WrongY = new int[TOTAL_STAGE][7], WrongW = new int[TOTAL_STAGE][7], WrongH = new int[TOTAL_STAGE][7];
	int[]		m_WX = new int[7], m_WY = new int[7], m_WW = new int[7], m_WH = new int[7];
	// Menu
	int			m_MenuKey, m_MenuKeyOld, m_Sel1;
	long			m_tTimeSize, m_tTime00, m_tTime01;

	/**
	 * One-based row of the newest high score, or 0 when the last result did not place; the ranking
	 * screen outlines that row.
	 */
	int			m_Ranking;
	int[]		m_RankScore = new int[5], m_RankStage = new int[5];
	/**
	 * m_PauseFlag is 2 while help is open from the pause menu and 0 otherwise; m_GameStateOld and
	 * m_GameFlagOld hold where to resume.
	 */
	int			m_PauseFlag, m_GameStateOld, m_GameFlagOld;

	RecordStore		rs;			//分数保存
	int			m_ClearScore = 0;
	int m_ClearScoreSel = 0;

	//自建字体
	private static final Font		MYFONT = Font.getFont(Font.FACE_SYSTEM, 0, Font.SIZE_LARGE);
	//----------------------------------------------------------------
	public HiddenCatchScreen(Youkong m)
	{
		// Hidden_InitData reads the scores and loads the cursor and layout sheets here, so the
		// canvas is ready for the LOGO screen before the thread starts.
		midlet = m;
		dis = Display.getDisplay(midlet);
		Hidden_InitData();
	}
	//----------------------------------------------------------------
	synchronized void start()
	{
		// Each call starts a new thread; stop only clears the field, and run exits after its
		// current pass once it sees null.
		thread = new Thread(this);
		thread.start();
	}
	//----------------------------------------------------------------
	synchronized void stop() { thread = null; }
	//----------------------------------------------------------------
	//定时时间到的判断
	public boolean XTimeOverCheck(int timeSize)
	{
		// One-shot timer keyed by its size. A call with a size other than the armed one arms it
		// and returns false; later calls with the same size return true once more than that many
		// milliseconds have passed, then disarm by zeroing m_tTimeSize. For example, (2003) armed
		// at t 0 still returns false at 2003 and true from 2004.
		if (m_tTimeSize != timeSize)
		{
			m_tTimeSize = timeSize;
			m_tTime00 = System.currentTimeMillis();
			m_tTime01 = m_tTime00;
		}
		else
		{
			m_tTime01 = System.currentTimeMillis();
			if (  ( m_tTime01 - m_tTime00 ) > m_tTimeSize )
			{
				m_tTimeSize = 0;
				m_tTime00 = m_tTime01 = 0;
				return true;
			}
		}
		return false;
	}
	public void XDrawImage(Graphics g, Image SrcImage, int dx, int dy, int xx, int yy, int dxWidth, int dyHigh)
	{
		// Copies the dxWidth by dyHigh block at (xx, yy) of SrcImage to (dx, dy) in play
		// coordinates by clipping to the target and shifting the whole image. For example, (5, 3,
		// 5, 21, 107, 18) shows the sheet's block at (5, 21) at screen (33, 27).
		g.setClip(Top_X + dx, Top_Y + dy, dxWidth, dyHigh);
		g.drawImage(SrcImage, Top_X + dx - xx, Top_Y + dy - yy, g.TOP | g.LEFT);
		g.setClip(Top_X, Top_Y, 120, 160);
	}
	public void XDrawRect(Graphics g, int x, int y, int cxWidth, int cyHeight, int iColor)
	{
		// Fills a rectangle given in play coordinates; the clip is left unchanged, so the current
		// clip bounds it.
		g.setColor(iColor);
		g.fillRect(Top_X + x, Top_Y + y, cxWidth, cyHeight);
	}
	//----------------------------------------------------------------
	public void YFileRead()
	{
		try
		{
			//读得记录
			rs = RecordStore.openRecordStore("hidden", true);
			// Records 1 to 5 each hold two ints, score then stage, as YFileSave writes them. On a
			// fresh store, record 1 does not exist, so getRecord throws and the catch leaves the
			// ranks at their zero defaults.
			for (int i = 0; i < 5; i++)
			{
				byte[]		x = rs.getRecord(i + 1);
				ByteArrayInputStream	bin = new ByteArrayInputStream(x);
				DataInputStream		din = new DataInputStream(bin);

				m_RankScore[i] = din.readInt();
				m_RankStage[i] = din.readInt();
				din.close();
			}
			rs.closeRecordStore();
		}
		catch (Exception e)
		{
			// Any failure ends reading; ranks read before it are kept, and closing the store is
			// attempted.
			e.getMessage();
			try { rs.closeRecordStore(); }
			catch (Exception ignored) { }
		}
	}
	public void YFileSave()
	{
		try
		{
			//得分保存到文件
			rs = RecordStore.openRecordStore("hidden", true); //open/create database
			if (rs.getNumRecords() == 0) initializeScores();      //create 5 empty entries only if first time run
			// Record ids 1 to 5 are the ids the five addRecord calls in initializeScores get on a
			// new store.
			for (int i = 0; i < 5; i++)
			{
				ByteArrayOutputStream byt = new ByteArrayOutputStream();
				DataOutputStream		dou = new DataOutputStream(byt);
				dou.writeInt(m_RankScore[i]);                               //store score
				dou.writeInt(m_RankStage[i]);
				byte[]		x;
				x = byt.toByteArray();
				rs.setRecord(i + 1, x, 0, x.length);                      //update that record
				dou.close();
			}
			rs.closeRecordStore();
		}
		catch (Exception e) { e.getMessage(); }
	}
	public void initializeScores()
	{
		try
		{
			// Builds one eight-byte record of two zero ints and adds it five times; YFileSave then
			// overwrites the records in place.
			ByteArrayOutputStream	byt = new ByteArrayOutputStream();
			DataOutputStream		dou = new DataOutputStream(byt);
			dou.writeInt(0);
			dou.writeInt(0);
			byte[]		x;
			x = byt.toByteArray();
			dou.close();
			for (int i = 0; i < 5; i++) rs.addRecord(x, 0 , x.length);
		}
		catch (Exception e) { }
	}
	//----------------------------------------------------------------
	public void NextProSet(int GAMESTATE, int MemState)
	{
		// Every transition starts the next screen at PRO_START, whose load step checks the image
		// fields for null; that check is how the MEM_FREE choice decides whether images reload.
		// m_Message3, m_MenuIcon, m_pCursor and m_pLayOut are never dropped here.
		m_GameState = GAMESTATE;
		m_GameFlag = PRO_START;

		if (MemState == MEM_FREE_NO) return;
		if (m_pIImage != null) m_pIImage = null;
		if (m_pIImage1 != null) m_pIImage1 = null;

		if (m_Message != null) m_Message = null;
		if (m_Message2 != null) m_Message2 = null;
		System.gc();
	}
	//----------------------------------------------------------------
	// 菜单
	//----------------------------------------------------------------
	public void Menu_Main_RootMENUTEXT(Graphics g, int MenuIndex, int x, int y)
	{
		// x is a raw screen coordinate while y is shifted by Top_Y, so the x of 56 passed from
		// Menu_Main_RootDraw lands 28 pixels into the play area.
		g.setColor( 0x000000 );
		switch (MenuIndex)
		{
		case 0://开始游戏
			g.drawString("开始游戏", x, y + Top_Y, Graphics.LEFT | Graphics.TOP);
			break;
		case 1://游戏背景
			g.drawString("游戏背景", x, y + Top_Y, Graphics.LEFT | Graphics.TOP);
			break;
		case 2://帮助
			g.drawString("帮助", x, y + Top_Y, Graphics.LEFT | Graphics.TOP);
			break;
		case 3://积分榜
			g.drawString("积分榜", x, y + Top_Y, Graphics.LEFT | Graphics.TOP);
			break;
		case 4://结束游戏
			g.drawString("结束游戏", x, y + Top_Y, Graphics.LEFT | Graphics.TOP);
			break;

		}
	}
	public void Menu_Main_RootDraw(Graphics g)
	{
		g.setFont( MYFONT );
		g.setColor(0xffffff);
		g.fillRect( Top_X, Top_Y, 120, 160);

		// Redraws the whole menu each frame: title band, white list area, then the highlight bar
		// moved 20 pixels per item, then the five labels on top of it.
		XDrawRect(g, 0, 0, 120, 25, 0xFFB6AB);
		XDrawRect(g, 0, 25, 120, 122, 0xFFFFFF);
		XDrawImage(g, m_pIImage, 05, 03, 05, 21, 107, 18);
		XDrawImage(g, m_pIImage, 5, 27 + m_MenuKey * 20, 00, 39, 105, 17);	//菜单底框

		for (int i = 0; i < 5; i++ ) Menu_Main_RootMENUTEXT(g, i, 56, 28 + i * 20);
		m_MenuKeyOld = m_MenuKey;
		XDrawImage(g, m_pIImage, 50, 140, 0, 107, 69, 19);		//底线
		m_DrawFlag = 0;
	}
	public void Menu_Main_Root(Graphics g)
	{
		// Only the start-game choice frees images, because the other menu screens reuse the loaded
		// menu sheet.
		int		bMemoryFree = MEM_FREE_NO;
		switch (m_GameFlag)
		{
		case PRO_START:
			System.gc();
			m_GameFlag = PRO_LOOP;
			// The sheets load only when the image field was freed, so returning from help,
			// background or ranking keeps them.
			if (m_pIImage == null)
			{
				try
				{
					m_pIImage = Image.createImage("/menu_01.png");
					m_pIImage1 = Image.createImage("/menu_02.png");
				}
				catch (Exception e) {        System.out.println(e);   }
			}
			m_DrawFlag = DRAW_FULLSCREEN;
			m_Key = 0;
			break;
		case PRO_LOOP:
			switch (m_Key)
			{
			case AVK_CLR:
			// Clear or the left soft key sets HIDDEN_END, which paint turns into ending the MIDlet
			// on the next frame.
			case AVK_SOFT1: m_MenuKey = 0;    NextProSet(HIDDEN_END, MEM_FREE);
				m_Key = 0; return ;
			case AVK_SELECT: m_GameFlag = PRO_END; break;
			// The five items wrap around: down from item 4 goes to 0, and up from 0 goes to 4.
			case AVK_DOWN: m_MenuKey++; if (m_MenuKey > 4) m_MenuKey = 0;
				break; //key down

			case AVK_UP: m_MenuKey--; if (m_MenuKey < 0) m_MenuKey = 4;
				break;//key up
			}
			if (m_MenuKey != m_MenuKeyOld) m_DrawFlag |= DRAW_SCREEN;
			m_Key = 0;
			break;
		case PRO_END:
			switch (m_MenuKey)
			{
			// HiddenMixPicture reshuffles the pictures and resets lives and counters before the
			// first READY round.
			case 0:  m_GameState = HIDDEN_READY;    HiddenMixPicture(); bMemoryFree = MEM_FREE; break;	//开始游戏
			case 1:  m_GameState = MENU_MAIN_EXPLAIN;   break;										//游戏介绍
			case 2:  m_GameState = MENU_MAIN_CONTROL;   break;										//帮助
			case 3:  m_GameState = MENU_MAIN_RANKING;   break;										//积分榜
			case 4:  m_GameState = HIDDEN_END;       break;
			}
			NextProSet(m_GameState, bMemoryFree);
			return ;
		}
		Menu_Main_RootDraw(g);
	}
	//----------------------------------------------------------------
	public void Menu_Main_ExplainDraw(Graphics g)
	{

		g.setFont( MYFONT );
		g.setColor(0xffffff);
		g.fillRect( Top_X, Top_Y, 120, 160);
		XDrawImage(g, m_pIImage, 0, 0, 0, 0, 120, 21);
		g.setColor(0x000000);
		g.drawString("游戏背景", 61, 27, Graphics.LEFT | Graphics.TOP);
		g.setColor(0xffff00);
		g.drawString("游戏背景", 60, 26, Graphics.LEFT | Graphics.TOP);
		g.setColor(0x000000);

		// m_Sel1 selects one of four pages: three text pages and a picture page from menu_02.png.
		if (m_Sel1 == 0)
		{
			g.drawString("你在游戏机上玩", 30, 49, Graphics.LEFT | Graphics.TOP);
			g.drawString("过 \"有空来找茬\"", 30, 67, Graphics.LEFT | Graphics.TOP);
			g.drawString("了吗?现在你可", 30, 85, Graphics.LEFT | Graphics.TOP);
			g.drawString("以在你的掌上玩", 30, 103, Graphics.LEFT | Graphics.TOP);
			g.drawString("这款游戏了!", 30, 121, Graphics.LEFT | Graphics.TOP);
			g.drawString("来试试你的观察", 30, 139, Graphics.LEFT | Graphics.TOP);
		}
		else if (m_Sel1 == 1)
		{
			g.drawString("力吧!无论是在", 30, 49, Graphics.LEFT | Graphics.TOP);
			g.drawString("家里还是在车上", 30, 67, Graphics.LEFT | Graphics.TOP);
			g.drawString("都可以感受测眼", 30, 85, Graphics.LEFT | Graphics.TOP);
			g.drawString("力的紧迫感啦!", 30, 103, Graphics.LEFT | Graphics.TOP);
			g.drawString("每对图片都有5个", 30, 121, Graphics.LEFT | Graphics.TOP);
			g.drawString("不同地方,在规", 30, 139, Graphics.LEFT | Graphics.TOP);
		}
		else if (m_Sel1 == 2)
		{
			g.drawString("定的时间内把它", 30, 49, Graphics.LEFT | Graphics.TOP);
			g.drawString("们找出来就能得", 30, 67, Graphics.LEFT | Graphics.TOP);
			g.drawString("到奖励哦~~~", 30, 85, Graphics.LEFT | Graphics.TOP);
		}
		else if (m_Sel1 == 3)
		{
			XDrawRect(g, 0, 21, 120, 141, 0x000000);
			XDrawImage(g, m_pIImage1, 0, 21, 0, 0, 120, 111);
		}
		XDrawRect(g, 0, 141, 120, 19, 0x92DBFF);
		XDrawImage(g, m_pIImage, 1, 143, 0, 57, 51, 15);		//返回
		// The next-page mark is left off the last page, where further presses have no effect.
		if (m_Sel1 != 3)  XDrawImage(g, m_pIImage, 74, 143, 74, 57, 45, 15);
	}
	public void Menu_Main_Explain(Graphics g)
	{
		switch (m_GameFlag)
		{
		case PRO_START:
			m_GameFlag = PRO_LOOP;
			try
			{
				// menu_02.png is reloaded on every entry, while menu_01.png is kept if already
				// present.
				if (m_pIImage == null) m_pIImage = Image.createImage("/menu_01.png");
				m_pIImage1 = Image.createImage("/menu_02.png");
			}
			catch (Exception e) {        System.out.println("Menu_Main_Explain " + e);   }
			m_DrawFlag = DRAW_FULLSCREEN;
			m_Key = 0;
			m_Sel1 = 0;
			break;
		case PRO_LOOP:
			switch (m_Key)
			{
			case AVK_CLR:
			case AVK_SOFT1:
			case AVK_STAR: m_GameFlag = PRO_END; break;
			case AVK_SELECT:
			case AVK_SOFT2:
			case AVK_POUND:
				// Pages only advance and hold at page 3; only the back keys leave this screen.
				m_Sel1++;
				if (m_Sel1 > 3) m_Sel1 = 3;
				else  m_DrawFlag = DRAW_FULLSCREEN;
			}
			m_Key = 0;
			break;
		case PRO_END:
			m_Sel1 = 0;
			// m_Sel1 is reset because the pause menu and this screen share it.
			NextProSet(MENU_MAIN_ROOT, MEM_FREE_NO); return ;
		}
		Menu_Main_ExplainDraw(g);
		m_DrawFlag = 0;
	}
	//----------------------------------------------------------------
	public void Menu_Main_ControlDraw(Graphics g)
	{
		g.setColor(0xFFFFFF);
		g.fillRect( Top_X, Top_Y, 120, 146);
		XDrawRect(g, 0, 0, 120, 144, 0xFFFFFF);
		XDrawRect(g, 0, 141, 120, 19, 0x92DBFF);
		XDrawRect(g, 102, 42 , 8, 38, 0xFFFFFF);
		XDrawImage(g, m_pIImage, 0, 0, 0, 0, 120, 21);
		g.setColor(0x000000);
		g.setFont( MYFONT );
		g.drawString("帮助", 75, 27, Graphics.LEFT | Graphics.TOP);
		g.setColor(0xFFFF00);
		g.drawString("帮助", 74, 26, Graphics.LEFT | Graphics.TOP);
		XDrawImage(g, m_pIImage, 04, 40, 05, 126, 110, 75);		//游戏内容
		XDrawImage(g, m_pIImage, 01, 143, 0, 57, 51, 15);		//返回
	}
	public void Menu_Main_Control(Graphics g)
	{
		switch (m_GameFlag)
		{
		case PRO_START:
			m_GameFlag = PRO_LOOP;
			if (m_pIImage == null)
			{
				try { m_pIImage = Image.createImage("/menu_01.png");		}
				catch (Exception e) {        System.out.println(e);   }
			}
			m_DrawFlag = DRAW_FULLSCREEN;
			m_Key = 0;
			break;
		case PRO_LOOP:
			switch (m_Key)
			{
			case AVK_CLR:
			case AVK_SOFT1:
			case AVK_STAR: m_GameFlag = PRO_END; break;
			}
			m_Key = 0;
			break;
		case PRO_END:
			// m_PauseFlag 2 means help was opened from the pause menu. The start time moves as on
			// continue, so the time in help is not charged. MEM_FREE drops the menu images so the
			// game screen reloads its own at PRO_START.
			if (m_PauseFlag == 2) { long temp = m_tTime2 - m_tTime1; m_tTime2 = System.currentTimeMillis(); m_tTime1 = m_tTime2 - temp;  NextProSet(m_GameStateOld, MEM_FREE); }
			else NextProSet(MENU_MAIN_ROOT, MEM_FREE_NO);
			return ;
		}
		Menu_Main_ControlDraw(g);
		m_DrawFlag = 0;
	}
	//----------------------------------------------------------------
	public void Menu_Main_ScoreDraw(Graphics g)
	{
		g.setFont( MYFONT );
		g.setColor(0xFFFFFF);
		g.fillRect( Top_X, Top_Y, 120, 160);
		XDrawRect(g, 0, 141, 120, 19, 0x92DBFF);
		XDrawImage(g, m_pIImage, 0, 0, 0, 0, 120, 21);
		g.setColor(0x000000);
		g.drawString("积分榜", 68, 27, Graphics.LEFT | Graphics.TOP);
		g.setColor(0xFFFF00);
		g.drawString("积分榜", 67, 26, Graphics.LEFT | Graphics.TOP);

		g.setColor(0x000000);
		g.drawString("积分     关", 65, 46, Graphics.LEFT | Graphics.TOP);

		for (int i = 0; i < 5; i++)
		{
			// Five 19 by 13 rank icons sit side by side on the sheet at y 94; each is drawn on its
			// own row, 18 pixels apart.
			XDrawImage(g, m_pIImage, 10, 40 + 18 * i, i * 19, 94, 19, 13);
			g.drawString("" + m_RankScore[i], 68, 63 + 18 * i, Graphics.LEFT | Graphics.TOP);
			g.drawString("" + m_RankStage[i], 122, 63 + 18 * i, Graphics.LEFT | Graphics.TOP);
		}
		XDrawImage(g, m_pIImage, 01, 143, 0, 57, 51, 15);		//返回
		XDrawImage(g, m_pIImage, 68, 143, 68, 77, 51, 15);		//清除积分
		// While the clear dialog is open it replaces the rank highlight; the blue box marks the
		// chosen answer, left for yes and right for no.
		if (m_ClearScore == 1)
		{
			g.setColor(0xFFDF55);
			g.fillRect( 38, 54, 100, 50);
			g.setColor(0x808080);
			g.drawRect( 38, 54, 100, 50);
			g.setColor(0xFFFFFF);
			g.drawString("清除积分?", 58, 65, Graphics.LEFT | Graphics.TOP);
			g.setColor(0x000000);
			g.drawString("清除积分?", 57, 64, Graphics.LEFT | Graphics.TOP);
			g.setColor(0x0000FF);
			if (m_ClearScoreSel == 0) g.drawRect( 43, 82, 45, 18);
			else g.drawRect( 88, 82, 45, 18);
			g.setColor(0x000000);
			g.drawString("是", 56, 84, Graphics.LEFT | Graphics.TOP);
			g.drawString("否", 105, 84, Graphics.LEFT | Graphics.TOP);

		}
		else if (m_Ranking != 0)
		{
			// Outlines the new score's row in blue in frames where DRAW_SCREEN is set and in white
			// otherwise, which makes it blink.
			int		i = m_Ranking - 1;
			if ( (m_DrawFlag & DRAW_SCREEN) == DRAW_SCREEN ) g.setColor(0x0000FF);
			else g.setColor(0xFFFFFF);
			g.drawRect( 62, 63 + 18 * i, 78, 14);
		}
	}
	public void Menu_Main_Score(Graphics g)
	{
		switch (m_GameFlag)
		{
		case PRO_START:
			m_GameFlag = PRO_LOOP;
			if (m_pIImage == null)
			{
				try { m_pIImage = Image.createImage("/menu_01.png");		}
				catch (Exception e) {        System.out.println(e);   }
			}
			m_DrawFlag = DRAW_FULLSCREEN;
			m_Key = 0;
			break;
		case PRO_LOOP:
			// DRAW_SCREEN is set in alternate half-second windows; for example, at 1250 ms,
			// 1250/500 is 2, which is even, so the bit stays clear.
			if ( (System.currentTimeMillis() / 500) % 2 != 0 ) m_DrawFlag |= DRAW_SCREEN;  //闪烁
			if (m_ClearScore == 0)
			{
				switch (m_Key)
				{
				case AVK_CLR:
				case AVK_SOFT1:
				case AVK_STAR: m_GameFlag = PRO_END; m_DrawFlag |= DRAW_FULLSCREEN; Menu_Main_ScoreDraw(g); m_DrawFlag = 0; return ;
				// Pound opens the confirmation dialog; drawing here and returning skips the normal
				// end-of-step draw.
				case AVK_POUND: m_ClearScore = 1; m_DrawFlag |= DRAW_SCREEN; Menu_Main_ScoreDraw(g); m_DrawFlag = 0; return ; //清除积分
				}
			}
			else if (m_ClearScore == 1)
			{
				switch (m_Key)
				{
				case AVK_SELECT:
				case AVK_5:
					// Selection 0 is yes: all ranks are zeroed and written back at once.
					if (m_ClearScoreSel == 0)
					{
						for (int i = 0; i < 5; i++)
						{
							m_RankScore[i] = 0;
							m_RankStage[i] = 0;
						}

						m_Ranking = 0;
						m_ClearScore = 0;
						YFileSave();
						m_DrawFlag |= DRAW_FULLSCREEN;
					}
					else
					{
						m_ClearScore = 0;
						m_DrawFlag |= DRAW_FULLSCREEN;
					}
					break;
				case AVK_4: //左
				case AVK_LEFT:
					// With two choices, left and right both just toggle between them.
					m_ClearScoreSel--; if (m_ClearScoreSel < 0) m_ClearScoreSel = 1; m_Key = 0;
					m_DrawFlag |= DRAW_SCREEN;
					break;
				case AVK_6: //右
				case AVK_RIGHT:
					m_ClearScoreSel++; if (m_ClearScoreSel > 1) m_ClearScoreSel = 0; m_Key = 0;
					m_DrawFlag |= DRAW_SCREEN;
					break;

				}
			}
			break;
		case PRO_END:
			m_Ranking = 0;
			NextProSet(MENU_MAIN_ROOT, MEM_FREE_NO); return ;
		}
		Menu_Main_ScoreDraw(g);
		m_DrawFlag = 0;
	}
	//----------------------------------------------------------------
	//----------------------------------------------------------------
	//暂停
	//----------------------------------------------------------------
	public void Pause_MenuDraw(Graphics g)
	{
		final int		PAME_H = -14;
		final int		pauseMove = 3;
		try
		{
			// The icon sheet is loaded on each call, that is on every paused frame, and a failed
			// load is ignored.
			m_MenuIcon = Image.createImage("/menu_icon.png");
		}
		catch ( Exception e) { }

		// PAME_H of -14 and pauseMove of 3 put the name bar at play y 120, 17 high, and the icon
		// bar at y 137, 23 high, reaching the bottom of the 160-pixel area.
		XDrawRect(g, 0, (109 - pauseMove) - PAME_H, 120, 17, 0xCEE7F7);  //菜单名称栏
		XDrawRect(g, 0, (126 - pauseMove) - PAME_H, 120, 23, 0x2196F7);    //菜单底框

		g.setFont( MYFONT );
		g.setColor(0x000000);

		try
		{
			// Labels are centred at screen x 88, the middle of the play area, and at y 145, inside
			// the name bar.
			switch (m_Sel1)
			{
			case 0:  g.drawString("帮助", 88, 145, Graphics.HCENTER | Graphics.TOP);  break;
			case 1:  g.drawString("结束游戏", 88, 145, Graphics.HCENTER | Graphics.TOP);  break;
			case 2: g.drawString("继续游戏", 88, 145, Graphics.HCENTER | Graphics.TOP);  break;
			}
		}
		catch ( Exception e) { System.out.println("俊矾 "); }    //debug
		// The selection box for item n starts at x 8 + 22n, one pixel left of icon n, which is
		// drawn 20 pixels wide from column 20n of the sheet.
		XDrawRect(g, 0 + 8 + m_Sel1 * 22, (126 - pauseMove) - PAME_H, 0 + 22, 23, 0xCEE7F7);  //选中框

		for (int i = 0; i < 3; i++) XDrawImage(g, m_MenuIcon, 0 + 9 + i * 22, (127 - pauseMove) - PAME_H, 0 + i * 20, 00, 20, 20);

	}
	public void Pause_Control()
	{
		switch (m_Key)
		{
		case AVK_CLR:
		// No break: back selects Continue and falls into the select handling.
		case AVK_SOFT1: m_Sel1 = 2;	//返回键等同于继续游戏
		case AVK_SELECT:
			// Continue keeps the time already used. If 20 s had elapsed when paused, m_tTime1
			// becomes now - 20000, so the pause is not charged. Help sets m_PauseFlag 2 so the
			// stage resumes on return. Quit sets m_CurrentStage to -1 so round numbering restarts.
			if (m_Sel1 == 0)    { NextProSet(MENU_MAIN_CONTROL, MEM_FREE); m_PauseFlag = 2; } //帮助
			else if (m_Sel1 == 1)   { NextProSet(MENU_MAIN_ROOT, MEM_FREE); m_CurrentStage = -1;  m_PauseFlag = 0; } //结束游戏
			else { m_PauseFlag = 0; m_GameFlag = m_GameFlagOld;  long temp = m_tTime2 - m_tTime1; m_tTime2 = System.currentTimeMillis(); m_tTime1 = m_tTime2 - temp;  m_DrawFlag = DRAW_FULLSCREEN; }
			break;
		// Left and right clamp to the three icons rather than wrapping.
		case AVK_RIGHT: m_Sel1++;  if (m_Sel1 > 2) m_Sel1 = 2; m_DrawFlag |= DRAW_PAUSE; break;
		case AVK_LEFT : m_Sel1--;  if (m_Sel1 < 0) m_Sel1 = 0; m_DrawFlag |= DRAW_PAUSE; break;
		}
		m_Key = 0;
	}
	public int PauseCheck()
	{
		// Saves the screen and step so Continue or help can resume them. The key is consumed, so
		// the back-key test in HiddenCatch_GAME does not also fire.
		if (m_Key == AVK_CLR || m_Key == AVK_SOFT1)
		{
			m_Key = 0;
			m_GameStateOld = m_GameState;
			m_GameFlagOld = m_GameFlag;
			m_GameFlag = PRO_PAUSE;
			m_DrawFlag = DRAW_FULLSCREEN;
			return 1;
		}
		return 0;
	}
	//----------------------------------------------------------------
	public void ScoreDraw(Graphics g)
	{
		Image		ImageScore = null;
		// Loads the score panel for one draw and releases it at the end. It is called once, on the
		// frame that enters PRO_SCORE, so the total grows once per stage.
		try { ImageScore = Image.createImage("/score.png");		}
		catch (Exception e) {        System.out.println(e);   }
		DrawImage(g, ImageScore, 3, 32, 0, 0, 113, 56);
		// Each find is worth 50 and each unused second 5; for example, all five found at 20 s of a
		// 60 s stage gives 250 + 200 = 450. After a timeout m_TimeCnt equals m_StageTime, so the
		// time score is 0.
		m_LScore = m_CCounter * 50;
		m_TScore = (int)(5 * (m_StageTime - m_TimeCnt));
		m_TotalScore = m_TotalScore + m_LScore + m_TScore;
		g.drawString(""+m_LScore, 83, 64, Graphics.LEFT | Graphics.TOP);
		g.drawString(""+m_TScore, 83, 64 + 14, Graphics.LEFT | Graphics.TOP);
		g.drawString(""+m_TotalScore, 83, 64 + 28, Graphics.LEFT | Graphics.TOP);
		ImageScore = null;
	}
	//----------------------------------------------------------------
	//在排行中的位置
	public void Hidden_Ranking(int Score, int Stage)
	{
		// x keeps a copy of the old table, scores in 0 to 4 and stages in 5 to 9, so the shift
		// below reads old values.
		int[]		x = new int[10 + 1];
		int		j = 0,  i = 0;

		for (i = 0; i < 5; i++)  { x[i] = m_RankScore[i];   x[i + 5] = m_RankStage[i];  }
		for (i = 0; i < 5; i++)
		{
			// The first row whose score is not higher takes the new entry, so a tie ranks above
			// the older score. i is advanced past that slot so the shift starts below it; if no
			// row qualifies, the loop ends with i at 5 and nothing moves.
			if (Score < x[i]) continue;
			m_RankScore[i] = Score;
			m_RankStage[i] = Stage;
			m_Ranking = i + 1;
			i++;
			break;
		}
		// Each row below moves down one and the old fifth entry drops off. For example, 900, 700,
		// 500, 300, 100 with a new 600 becomes 900, 700, 600, 500, 300 with m_Ranking 3.
		for (j = i; j < 5; j++) { m_RankScore[j] = x[j - 1];   m_RankStage[j] = x[j - 1 + 5];    }
		for (i = 0; i < 5; i++)  { x[i] = m_RankScore[i];   x[i + 5] = m_RankStage[i];    }
		// m_Ranking must be 0 beforehand, which HiddenMixPicture and the ranking screen ensure,
		// because it alone decides whether the table is saved.
		if (m_Ranking != 0) YFileSave();
	}
	//----------------------------------------------------------------
	public void HiddenCatch_FINISH(Graphics g)
	{
		// Shown after round 14. Any key ends it; the result is then ranked, and the ranking screen
		// opens only if it placed.
		switch (m_GameFlag)
		{
		case PRO_START:
			m_GameFlag = PRO_LOOP;
			if (m_pIImage == null)
			{
				try { m_pIImage = Image.createImage("/ending.png");		}
				catch (Exception e) {        System.out.println(e);   }
			}
			m_DrawFlag = DRAW_FULLSCREEN;
			break;
		case PRO_LOOP:
			if (m_Key != 0)
			{
				m_Key = 0;
				m_GameFlag = PRO_END;
			}
			break;
		case PRO_END:
			Hidden_Ranking(m_TotalScore, m_TotalStage);
			if (m_Ranking != 0) NextProSet(MENU_MAIN_RANKING, MEM_FREE);
			else NextProSet(MENU_MAIN_ROOT, MEM_FREE);
			return ;
		}
		//title
		g.drawImage(m_pIImage, Top_X, Top_Y, Graphics.LEFT | Graphics.TOP);
	}
	//----------------------------------------------------------------
	public void HiddenCatch_READYDraw(Graphics g, int readyType)
	{
		// The ready panel fills from screen y 50 down, over the pictures, leaving the layout bar
		// visible.
		LayOutDraw(g);
		g.setColor(0x3CC1EC);     // the colour to be filled
		g.fillRect(Top_X, 50, m_cxWidth, m_cyHeight);  // x, y, width, height
		if (readyType == 1)    // 第几关
		{
			// 分关
			switch (m_CurrentStage)
			{
			case 3:
			case 8:
			case 13:
				//奖励
				DrawImage(g, m_Message2, 36, 50, 02, 01, 48, 31);
				break;
			case 14:
				//太好了
				DrawImage(g, m_Message, 23, 50, 0, 39, 74, 36);
				break;
			default:
				//第xx关
				DrawImage(g, m_Message, 22, 55, 0, 0, 76, 38);
				// Round numbers show one-based in two 8-pixel digits; for example, m_CurrentStage
				// 9 draws the tens from column 8 and the units from column 0 of the digit strip.
				DrawImage(g, m_Message3, 51, 78, ( ( m_CurrentStage + 1 ) / 10 ) * 8, 0, 8, 13);
				DrawImage(g, m_Message3, 60, 78, ( ( m_CurrentStage + 1 ) % 10 ) * 8, 0, 8, 13);
			}
		}
		else if (readyType == 2) //预备
		{
			DrawImage(g, m_Message2, 24, 60, 3, 33, 72, 20); //预备
		}
		else if (readyType == 3) //开始
		{
			DrawImage(g, m_Message2, 24, 60, 3, 33, 72, 20);
			DrawImage(g, m_Message2, 36, 85, 18, 55, 47, 19);
		}
	}
	//----------------------------------------------------------------
	public void HiddenCatch_READY(Graphics g)
	{
		int		READY_TYPE = 0;
		switch (m_GameFlag)
		{
		case PRO_START:
			// Reached at the start of the round after a game over. The state is set directly
			// without NextProSet, and m_GameFlag still holds PRO_START, so the next screen begins
			// at its start step.
			if (m_Life <= 0)
			{
				Hidden_Ranking(m_TotalScore, m_TotalStage);
				if (m_Ranking != 0) m_GameState = MENU_MAIN_RANKING;
				else m_GameState = MENU_MAIN_ROOT;
				return ;
			}
			// Rounds run 0 to 14, so the round after 14 finishes the game and resets the round to
			// -1.
			m_CurrentStage++;
			if (m_CurrentStage > ( TOTAL_STAGE + 1 + 1 ))
			{
				m_CurrentStage = -1;
				m_GameState = HIDDEN_FINISH;
				return ;
			}
			m_GameFlag = PRO_STAGE;
			// The three message sheets load together and are used here by the ready panel.
			if (m_Message == null || m_Message2 == null)
			{
				try { m_Message = Image.createImage("/stage_etc1.png");		m_Message2 = Image.createImage("/stage_etc2.png");		m_Message3 = Image.createImage("/stage_etc3.png"); }
				catch (Exception e) { System.out.println(e); }
			}
			m_DrawFlag = DRAW_FULLSCREEN;
			m_CCounter = 0;  m_OldCCounter = 0;
			m_TimeCnt = 0;     m_Time = 0;
			// m_TotalStage counts every round started, bonus rounds included, and is the stage
			// value stored with a high score.
			m_TotalStage++;
			//各关限制时间
			if ( m_CurrentStage <= 3 )
			{
				// Later rounds get less time: 60 s through round 3, 50 through 8, 40 through 13
				// and 30 for round 14. Bonus rounds use the same limit.
				m_StageTime = STAGE_TIME;
			}
			else if (m_CurrentStage <= 8 )
			{
				m_StageTime = 50;
			}
			else if (m_CurrentStage <= 13 )
			{
				m_StageTime = 40;
			}
			else
			{
				m_StageTime = 30;
			}
			break;
		case PRO_END:
			m_tTimeSize = 0;
			// Round 0 is the first round of a game, so lives, scores and the round count reset
			// here.
			if (m_CurrentStage == 0)
			{
				m_Life = 5;
				m_TotalScore = 0;m_LScore = 0;m_TScore = 0;
				m_TotalStage = 1;
			}
			// Rounds 3, 8 and 13 are bonus rounds.
			if (m_CurrentStage == 3 || m_CurrentStage == 8 || m_CurrentStage == 13)    m_GameState = HIDDEN_BONUS;        //奖励
			else m_GameState = HIDDEN_GAME;    //游戏
			NextProSet(m_GameState, MEM_FREE); return ;
		case PRO_STAGE:
			READY_TYPE = 1; //第x关
			// A key cuts the chain short, and PRO_END then disarms the timer, so the next wait with
			// the same size counts from its own start.
			if ( XTimeOverCheck(2000 + 3) )
			{
				m_GameFlag = PRO_READY;
				m_DrawFlag = DRAW_FULLSCREEN;
			}
			if (m_Key != 0) { m_GameFlag = PRO_END; }
			break;
		case PRO_READY:
			READY_TYPE = 2; //预备
			if ( XTimeOverCheck(2000 - 1) )
			{
				m_GameFlag = PRO_GO;
				m_DrawFlag = DRAW_FULLSCREEN;
			}
			if (m_Key != 0) { m_GameFlag = PRO_END; }
			break;
		case PRO_GO:
			READY_TYPE = 3; //开始
			if ( XTimeOverCheck(1000 + 1) )
			{
				m_GameFlag = PRO_END;
			}
			if (m_Key != 0) { m_GameFlag = PRO_END; }
			break;
		}
		m_Key = 0;
		HiddenCatch_READYDraw(g, READY_TYPE);
		m_DrawFlag = 0;
	}
	//----------------------------------------------------------------
	//----------------------------------------------------------------
	// *************************** Bonus *****************************
	//----------------------------------------------------------------
	//----------------------------------------------------------------
	//card
	public int BonusGameCheckCard()
	{
		// Called only after a second card is turned; a match adds one to BonusCheck, and nine
		// matches end the bonus.
		if (BonusImage[sel] == BonusImage[old]) { BonusCheck += 1; return (1); } //pair =yes
		else return (0);    //pair=no
	}
	//***********************
	public void BonusGameConfirmation(Graphics g)
	{
		int		imageNum, i = 0,  j = 0;
		// Select (not 5) during a mismatch turns the pair back at once. The same press then falls
		// into the pick below and turns the card under the cursor.
		if (mBonusGame == BONUS_CARD_NO && m_Key == AVK_SELECT)   //提前盖回不成对的牌
		{
			BonusTimerCheck = 0;
			mBonusGame = BONUS_NO_CARD;
			view[old] = view[sel] = false;
			OneCardDraw2(g, old, sel, -1, -1);
			old = sel = -1;
		}

		if (mBonusGame == BONUS_NO_CARD)     //card
		{
			// Converts the cursor position to a card index: column (m_X - 10) / 20 plus row (m_Y -
			// 54) / 29 times six. For example, (50, 83) gives column 2, row 1, card 8.
			i = ( m_X - B_MOUSEXMIN ) / BONUS_MOVE_X;
			j = ( ( m_Y - B_MOUSEYMIN ) / BONUS_MOVE_Y ) * 6;
			imageNum = i + j;
			// A face-up card is ignored and does not count as a pick.
			if (view[imageNum] == false)
			{
				con++;

				if (con == 1)      //1
				{
					view[imageNum] = true;
					old = imageNum;
					sel = -1;
					OneCardDraw2(g, old, -1, -1, -1);
				}
				else if (con == 2)	//2
				{
					view[imageNum] = true;
					sel = imageNum;
					OneCardDraw2(g, sel, -1, -1, -1);
					// A matched pair stays face up and the pick resets; a mismatch leaves both
					// shown and starts the turn-back count.
					if (BonusGameCheckCard() != 0) /*compare*/ { old = sel = -1; }
					else  {     mBonusGame = BONUS_CARD_NO;     BonusTimerCheck = 0;
					}
					con = 0;
				}
			}
		}
		else if (mBonusGame == BONUS_CARD_NO)   //image flick
		{
			// Counted once per bonus frame, so a mismatched pair turns back on the 26th frame
			// after it was shown unless select is pressed first.
			BonusTimerCheck += 1;
			if (BonusTimerCheck > 25)
			{
				mBonusGame = BONUS_NO_CARD;
				view[old] = view[sel] = false;
				OneCardDraw2(g, old, sel, -1, -1);
				old = sel = -1;
			}
		}
	}
	//**********************Draw
	public void OneCardDraw2(Graphics g, int cardImageno1, int cardImageno2, int X, int Y)
	{
		int		i = 0,  j = 0;
		// With X and Y set, the card is taken from that cursor position instead of cardImageno1;
		// this redraws the card the cursor just left.
		if (X >= 0 && Y >= 0)
		{
			i = ( X - B_MOUSEXMIN ) / BONUS_MOVE_X;
			j = ( ( Y - B_MOUSEYMIN ) / BONUS_MOVE_Y ) * 6;
			cardImageno1 = i + j;
		}
		if (cardImageno1 >= 0)
		{
			OneCardDraw(g, cardImageno1, view[cardImageno1]);
		}
		if (cardImageno2 >= 0)
		{
			OneCardDraw(g, cardImageno2, view[cardImageno2]);
		}
	}
	public void OneCardDraw(Graphics g, int card, boolean faceUp)
	{
		int		i = 0;
		// Clears a 12 by 12 square at the card's cell, then draws the 16 by 22 card 8 pixels left
		// of and 17 pixels above that point. For example, card 7 is column 1, row 1, drawn at (22,
		// 66).
		XDrawRect(g, B_MOUSEXMIN + ( ( card % 6 ) * BONUS_MOVE_X ), B_MOUSEYMIN + ( ( card / 6 ) * BONUS_MOVE_Y ), 12, 12, 0x3CC1EC);//Bonus_move=20
		if (faceUp == true)
		{
			// Face-down cards use column 0 of the sheet, and face-up picture k uses column 16 +
			// 16k.
			i = ( BonusImage[card] ) % 9;
			DrawImage(g, m_pIImage, B_MOUSEXMIN - 8 + ( card % 6 ) * BONUS_MOVE_X, B_MOUSEYMIN - 17 + ( card / 6 ) * BONUS_MOVE_Y, 16 + i * 16, 0, 16, 22);
		}
		else  DrawImage(g, m_pIImage, B_MOUSEXMIN - 8 + ( card % 6 ) * BONUS_MOVE_X, B_MOUSEYMIN - 17 + ( card / 6 ) * BONUS_MOVE_Y, 0, 0, 16, 22);
	}

	//**********************MAIN Draw
	public void BonusGame_Draw(Graphics g)
	{
		int		i = 0, picked = 0;
		// Nothing is drawn once help or quit from the pause menu has released the card sheet.
		if (m_pIImage == null) return ;
		LayOutDraw(g);
		XDrawRect(g, 0, 26, m_cxWidth, m_cyHeight, 0x3CC1EC);

		// All 18 cards are redrawn each frame; during PRO_LOOP the cursor then moves one card per
		// key press.
		for (i = 0; i < 18; i++)   OneCardDraw(g, i, view[i]);

		if (m_GameFlag == PRO_LOOP)
		{
			switch (m_Key)
			{
			case AVK_SELECT:
			case AVK_5: picked = 1; break;
			case AVK_RIGHT:
			case AVK_6: m_X +=                 BONUS_MOVE_X; break;
			case AVK_LEFT:
			case AVK_4: m_X -=                 BONUS_MOVE_X; break;
			case AVK_DOWN:
			case AVK_8: m_Y +=     BONUS_MOVE_Y; break;
			case AVK_UP:
			case AVK_2: m_Y -=     BONUS_MOVE_Y; break;
			}
		}
		// Clamping keeps the cursor on the six by three grid set by the B_MOUSE bounds.
		if (m_X < B_MOUSEXMIN) m_X = B_MOUSEXMIN;
		else if (m_X > B_MOUSEXMAX) m_X = B_MOUSEXMAX;
		if (m_Y < B_MOUSEYMIN) m_Y = B_MOUSEYMIN;
		else if (m_Y > B_MOUSEYMAX) m_Y = B_MOUSEYMAX;

		// A pending mismatch is processed every frame for its countdown; otherwise only select or
		// 5 triggers a pick.
		if ( mBonusGame == BONUS_CARD_NO || ( mBonusGame == BONUS_NO_CARD && picked != 0 ) ) BonusGameConfirmation(g);
		// When the cursor moved, the card it left is redrawn to wipe the old cursor, then the new
		// cursor is drawn on top.
		if (m_OldY != m_Y || m_OldX != m_X)
		{
			OneCardDraw2(g, -1, -1, m_OldX, m_OldY);
			m_OldX = m_X;
			m_OldY = m_Y;
		}
		DrawMouse(g);
		/////drawText
		if ((m_DrawFlag & DRAW_STAGECLEAR) == DRAW_STAGECLEAR)
		{
			DrawImage(g, m_Message, 22, 60, 0, 21, 75, 21);
		}
		if ((m_DrawFlag & DRAW_TIMEOUT) == DRAW_TIMEOUT)
		{
			DrawImage(g, m_Message, 18, 60, 0, 0, 84, 21);
		}
		/////Pause
		if (m_GameFlag == PRO_PAUSE) Pause_MenuDraw(g);
	}
	//*****************************************************
	//******************************************************
	//起始设定
	public void BonusGame_Init()
	{
		int[]		pb = new int[18];
		int		i = 0, j = 0;

		for (i = 0; i < 18; i++)       // 18  图片顺序
		{
			// Starts with two cards of each picture 0 to 8: card i shows i mod 9.
			BonusImage[i] = i % 9;
			view[i] = false;
		}
		Random		rd = new Random(System.currentTimeMillis());    //生成随机数
		for (i = 0; i < 18; i++)
		{
			// Random values are reduced to 0 to 23 and then to a card index 0 to 17. Each step
			// swaps two cards, so the deck keeps exactly two of each picture.
			pb[i] = rd.nextInt() % 24;
			if (pb[i] < 0 )   pb[i] = -pb[i];
		}
		for (i = 0; i < 18; i++)
		{
			// pb[0] serves as the swap temporary; its own random value was already used at i 0
			// before being overwritten.
			j = ( pb[i] ) % 18;
			//交换两张牌
			pb[0] = BonusImage[i];
			BonusImage[i] = BonusImage[j];
			BonusImage[j] = pb[0];
		}
		mBonusGame = BONUS_NO_CARD;
		BonusCheck = 0;
		old = sel = -1;
		con = 0;
	}
	//----------------------------------------------------------------
	//----------------------------------------------------------------
	public void HiddenCatch_BONUS(Graphics g)
	{
		// The back key pauses in every step except start, end and the pause itself.
		if (m_GameFlag != PRO_PAUSE && m_GameFlag != PRO_START && m_GameFlag != PRO_END) PauseCheck();
		switch (m_GameFlag)
		{
		case PRO_START:
			m_GameFlag = PRO_LOOP;
			// The bonus sheets load only when both fields are empty, as after a MEM_FREE
			// transition.
			if (m_pIImage == null && m_Message == null)
			{
				try
				{
					m_pIImage = Image.createImage("/bonus_card.png");
					m_Message = Image.createImage("/bonus_msg.png");
				}
				catch (Exception e) {        System.out.println(e);   }
			}
			// A non-zero m_PauseFlag means the round is returning from help, so the deck and timer
			// are kept and the saved step is restored; otherwise a new deck is dealt.
			if (m_PauseFlag == 0)
			{
				m_X = B_MOUSEXMIN;
				m_OldX = B_MOUSEXMIN;
				m_Y = B_MOUSEYMIN;
				m_OldY = B_MOUSEYMIN;
				m_tTime1 = m_tTime2 = System.currentTimeMillis();
				m_TimeCnt = 0;		 m_Time = 0;
				BonusGame_Init();
			}
			else
			{
				m_PauseFlag = 0;
				m_GameFlag = m_GameFlagOld;
			}
			m_DrawFlag = DRAW_FULLSCREEN;
			break;
		case PRO_LOOP:
			m_tTime2 = System.currentTimeMillis();
			m_TimeCnt = ( m_tTime2 - m_tTime1 ) / 1000;
			if (m_TimeCnt != m_TimeCntOld)
			{
				m_TimeCntOld = m_TimeCnt;
				m_DrawFlag |= DRAW_LAYOUTTIME;
			}
			// Time runs out only when elapsed whole seconds exceed the limit; for example, at 61 s
			// of a 60 s round, 61 being the first value above 60.
			if ( m_TimeCnt > ( m_StageTime ) )
			{
				m_tTime1 = m_tTime2 = System.currentTimeMillis();
				m_GameFlag = PRO_NO_BONUS;
				break;
			}
			// Nine pairs is the whole deck of 18 cards.
			if (BonusCheck == 9)
			{
				m_tTime1 = m_tTime2 = System.currentTimeMillis();
				m_GameFlag = PRO_LIFE_BONUS;
			}
			break;
		case PRO_END:
			NextProSet(HIDDEN_READY, MEM_FREE); return ;
		case PRO_NO_BONUS:
			m_DrawFlag |= DRAW_TIMEOUT;
			if ( XTimeOverCheck(2000 + 4) )
			{
				m_GameFlag = PRO_END;
				break;
			}
			break;
		case PRO_LIFE_BONUS:
			m_tTime2 = System.currentTimeMillis();
			m_Time = ( m_tTime2 - m_tTime1 ) / 1000;
			// After 1 s the clear message shows; after 2 s a life is added, and PRO_BONUS_UP waits
			// about 2 s more before the round ends.
			if (m_tTime2 - m_tTime1 > 2000)
			{
				m_Life += 1;                           //Bonus
				m_DrawFlag |= DRAW_HEART;
				m_GameFlag = PRO_BONUS_UP;
				m_tTime1 = m_tTime2 = System.currentTimeMillis();
			}
			else if (m_tTime2 - m_tTime1 > 1000)  if ((m_DrawFlag & DRAW_STAGECLEAR) != DRAW_STAGECLEAR)  m_DrawFlag |= DRAW_STAGECLEAR;
			break;
		case PRO_BONUS_UP:
			if ( XTimeOverCheck(2000 + 3) )
			{
				m_GameFlag = PRO_END;
			}
			break;
		case PRO_PAUSE: Pause_Control(); break;
		}
		BonusGame_Draw(g);
		m_DrawFlag = 0;
		m_Key = 0;
	}
	//----------------------------------------------------------------
	//----------------------------------------------------------------
	public void DrawImage(Graphics g, Image SrcImage, int dx, int dy, int xx, int yy, int dxWidth, int dyHigh)
	{
		// Unlike XDrawImage, the clip is cut to the 120-wide play area when the target spills past
		// either side. For example, dx -3 with width 12 clips to 9 pixels from the left edge, and
		// dx 115 with width 12 clips to 5 pixels.
		if (dx < 0 && dx + dxWidth > 120) g.setClip(Top_X, Top_Y + dy, 120, dyHigh);
		else if (dx < 0) g.setClip(Top_X, Top_Y + dy, dxWidth + dx, dyHigh);
		else if (dx + dxWidth > 120) g.setClip(Top_X + dx, Top_Y + dy, 120 - dx, dyHigh);
		else g.setClip(Top_X + dx, Top_Y + dy, dxWidth, dyHigh);
		g.drawImage(SrcImage, Top_X + dx - xx, Top_Y + dy - yy, g.TOP | g.LEFT);
		g.setClip(Top_X, Top_Y, 120, 160);
	}
	//----------------------------------------------------------------
	public void DrawMouse2(Graphics g, int ShowCursor)
	{
		int		cxX = 12;
		int		cxY = 12;
		if (ShowCursor != 0)
		{
			// Near the limits the cursor is cut. At m_X 53 the width is 12 - 7 = 5, ending at 58,
			// the right edge of the left picture; at m_Y 123 the height is 5, ending at 128, its
			// bottom.
			if (m_X >= 46) cxX = 12 - (m_X - 46);
			if (m_Y >= 116) cxY = 12 - (m_Y - 116);

			DrawImage(g, m_pCursor, m_X, m_Y, 33, 0, cxX, cxY);
		}
		else
		{
			if (m_OldX >= 46) cxX = 12 - (m_OldX - 46);
			if (m_OldY >= 116) cxY = 12 - (m_OldY - 116);
			// Erases the old cursor by copying the left picture back. That picture is drawn from
			// sheet (0, 0) at (1, 26), so the source is the position minus (1, 26).
			DrawImage(g, m_pIImage, m_OldX, m_OldY, m_OldX - 1, m_OldY - 28 + 2, cxX, cxY);
		}
	}
	public void DrawMouse(Graphics g)
	{
		DrawImage(g, m_pCursor, m_X, m_Y, 33, 0, 12, 12);
	}
	public void DrawCorrectCircle1(Graphics g, int x, int y, int iStatus)
	{
		// Restores the left picture under a 12 by 12 box around the point, then draws the circle
		// mark; the box is shifted 4 left and 5 up to centre it.
		DrawImage(g, m_pIImage, x - 4, y - 5, x - 4 - 1, y - 28 - 3, 12, 12);
		DrawImage(g, m_pCursor, x - 4, y - 5, 0, 0, 12, 12);
	}
	public void DrawCorrectCircle2(Graphics g, int x, int y, int iStatus)
	{
		// Draws the same mark on the right picture 61 pixels further right, the distance between
		// the two pictures' left edges at 1 and 62.
		DrawImage(g, m_pCursor, x + 57, y - 5, 0, 0, 12, 12);
	}
	public void DrawWrongX(Graphics g, int x, int y, int ShowX)
	{
		// Always restores the picture first, so passing 0 erases a shown X.
		DrawImage(g, m_pIImage, x - 4, y - 5, x - 4 - 1, y - 28 - 3, 10, 10);
		if (ShowX != 0)	  DrawImage(g, m_pCursor, x - 4, y - 5, 12, 0, 10, 10);
	}
	public void DrawNoFind1(Graphics g, int x, int y, int Flash)
	{
		// Flash chooses between restoring the picture under the marker and drawing the marker
		// sprite.
		if (Flash == 0)
		{
			DrawImage(g, m_pIImage, x - 4, y - 5, x - 4 - 1, y - 28 - 3, 11, 11);
		}
		else
		{
			DrawImage(g, m_pCursor, x - 4, y - 5, 22, 0, 11, 11);
		}
	}
	public void DrawNoFind2(Graphics g, int x, int y, int Flash)
	{
		if (Flash != 0)	  DrawImage(g, m_pCursor, x + 57, y - 5, 22, 0, 11, 11);
	}

	public void LayOutDraw(Graphics g)
	{
		// Nothing is drawn if the layout sheet failed to load.
		if (m_pLayOut == null) return ;
		DrawImage(g, m_pLayOut, 0, 0, 0, 0, 120, LAYOUT_HEIGHT);
		// The stage number shows one-based in two 6-pixel digits from the sheet row at y 26.
		DrawImage(g, m_pLayOut, 73, 01, ( ( m_CurrentStage + 1 ) / 10 ) * 6, LAYOUT_HEIGHT - DISTANCE_Y, 06, 07); //STAGE value(10 )
		DrawImage(g, m_pLayOut, 81, 01, ( ( m_CurrentStage + 1 ) % 10 ) * 6, LAYOUT_HEIGHT - DISTANCE_Y, 06, 07); //STAGE value(1 )
		// Top_Y serves here as a plain offset of 24, putting the divider strips at y 26 and 78
		// between the two pictures.
		DrawImage(g, m_pLayOut, 58, Top_Y + 2, 120, 00, 04, 52);
		DrawImage(g, m_pLayOut, 58, Top_Y + 54, 120, 00, 04, 52);
		DrawImage(g, m_pLayOut, 89, 9, 89, 9, 29, 07); // Life value background
		// Draws one heart per life, 3 pixels apart, starting at x 89.
		for (int i = 0; i < m_Life; i++) DrawImage(g, m_pLayOut, 89 + i * 3, 12, 109, LAYOUT_HEIGHT, 8, 06); // Life value Heart
		//Time value
		long	elapsed = 0;
		int		time = 0;
		int		barWidth = 90;
		// Elapsed time is clamped to 0 through m_StageTime so the remaining count and the bar stay
		// in range.
		if ( m_TimeCnt < 0) {elapsed = 0;   }
		else if ( m_TimeCnt > m_StageTime ) {elapsed = m_StageTime;   }
		else {elapsed = m_TimeCnt;		   }
		time = m_StageTime - (int)elapsed; 		  			//残りTime
		DrawImage(g, m_pLayOut, 9, 9, ( time / 10 ) * 6, LAYOUT_HEIGHT + 13, 06, 10); //Time value(10 )
		DrawImage(g, m_pLayOut, 17, 9, ( time % 10 ) * 6, LAYOUT_HEIGHT + 13, 06, 10); //Time value(1 )
		// The bar grows leftwards from x 120 in proportion to elapsed time. For example, 20 s of
		// 60 gives a 30-pixel bar drawn at x 90, while the digits show 40.
		barWidth = ( ( 90 * (int)elapsed ) / m_StageTime );
		if (barWidth > 0) DrawImage(g, m_pLayOut, 120 - barWidth, 19, 90 - barWidth, LAYOUT_HEIGHT + 9, barWidth, 4); // time bar
		//correct value
		for (int i = 0; i < m_CCounter; i++)   DrawImage(g, m_pLayOut, 78 - 02 - i * 10, 9, 100 - i * 10, LAYOUT_HEIGHT, 9, 9); // found marks
	}
	//----------------------------------------------------------------
	public void HiddenCatch_LOGO(Graphics g)
	{
		// Shows the logo until a key is pressed: back quits the application, and any other key
		// opens the main menu, freeing the logo image.
		switch (m_GameFlag)
		{
		case PRO_START:
			m_GameFlag = PRO_LOOP;
			if (m_pIImage == null)
			{
				try { m_pIImage = Image.createImage("/logo.png"); }
				catch (Exception e) {	System.out.println(e); }
			}
			m_DrawFlag = DRAW_FULLSCREEN;
			break;
		case PRO_LOOP:
			if (m_Key != 0)
			{
				if (m_Key == AVK_CLR || m_Key == AVK_SOFT1)	  { quit();  m_Key = 0;   return ;    }
				m_GameFlag = PRO_END;
				m_Key = 0;
			}
			break;
		case PRO_END:
			NextProSet(MENU_MAIN_ROOT, MEM_FREE);
			return ;
		}
		g.setColor(0x0);
		g.drawRect( Top_X - 1, Top_Y - 1, 120 + 1, 160 + 1);
		g.drawImage(m_pIImage, Top_X, Top_Y, g.LEFT | g.TOP);
	}
	//----------------------------------------------------------------
	//----------------------------------------------------------------
	public void StageDraw(Graphics g)
	{
		int		i = 0;
		// Draws nothing in frames where no DRAW_* bit is set. This keeps the score panel from
		// ScoreDraw from being painted over while PRO_SCORE sets no bits.
		if (m_pIImage == null || m_DrawFlag == 0) return ;
		LayOutDraw(g);
		// Both pictures come from the same 57 by 102 block of the sheet; the loop below pastes the
		// five difference patches onto the right copy only.
		DrawImage(g, m_pIImage, 01, 26, 00, 00, 57, 102);
		DrawImage(g, m_pIImage, 62, 26, 00, 00, 57, 102);

		// Only columns 0 to 4 of the shuffled tables are used, so the shuffle decides which five
		// of the seven candidates appear.
		for (i = 0; i < 5; i++)
			DrawImage(g, m_pIImage, 62 + WrongX[m_ImageIndex][i], 26 + 00 + WrongY[m_ImageIndex][i], WrongPictureX[m_ImageIndex][i], WrongPictureY[m_ImageIndex][i], WrongW[m_ImageIndex][i], WrongH[m_ImageIndex][i]);

		// The old cursor is wiped first, so the marks and borders drawn after it are not disturbed
		// by the restore.
		DrawMouse2(g, 0);
		if (m_CX[5] != -1)  DrawWrongX(g, m_CX[5], m_CY[5], 1);
		// Once m_WrongTime has returned to 0, the X drawn just above is erased in the same frame
		// and slot 5 is cleared.
		if (m_CX[5] != -1 && m_WrongTime == 0) //擦除X
		{
			DrawWrongX(g, m_CX[5], m_CY[5], 0); //x
			m_CX[5] = m_CY[5] = -1;
			m_DrawFlag |= DRAW_MOUSE;
		}
		///Draw1  NoFind1
		if ( m_GameFlag != PRO_LOOP && m_GameFlag != PRO_START )
		{
			for (i = 0; i < 5; i++)
				DrawImage(g, m_pIImage, m_TX[i] + 58, m_TY[i] - 5, m_TX[i] - 06, m_TY[i] - 28 - 3, 11, 11);
			// After a stage ends, each patch is redrawn and unfound answers flash at their
			// centres. In the timeout and game-over steps m_Time is in milliseconds, so they
			// switch every 500 ms.
			for (i = 0; i < 5; i++)
			{
				DrawImage(g, m_pIImage, 62 + WrongX[m_ImageIndex][i], 26 + 00 + WrongY[m_ImageIndex][i], WrongPictureX[m_ImageIndex][i], WrongPictureY[m_ImageIndex][i], WrongW[m_ImageIndex][i], WrongH[m_ImageIndex][i]);
				if (m_TX[i] != -1)
				{
					DrawNoFind1(g, m_TX[i], m_TY[i], (int)(m_Time / 500 % 2));
					DrawNoFind2(g, m_TX[i], m_TY[i], (int)(m_Time / 500 % 2));
				}
			}
		}
		// O
		for (i = 0; i < 5; i++)
		{
			if (m_CX[i] != -1)
			{
				DrawCorrectCircle1(g, m_CX[i], m_CY[i], 1);
				DrawCorrectCircle2(g, m_CX[i], m_CY[i], 1);
			}
		}
		// Edge and divider strips and the bottom band are redrawn from the layout sheet, over
		// anything that spilled across them.
		DrawImage(g, m_pLayOut, 00, 26, 120, 00, 01, 52);
		DrawImage(g, m_pLayOut, 00, 78, 120, 00, 01, 52);
		DrawImage(g, m_pLayOut, 119, 26, 120, 00, 01, 52);
		DrawImage(g, m_pLayOut, 119, 78, 120, 00, 01, 52);
		DrawImage(g, m_pLayOut, 58, 26, 120, 00, 04, 52);
		DrawImage(g, m_pLayOut, 58, 78, 120, 00, 04, 52);
		DrawImage(g, m_pLayOut, 00, 128, 0, 49, 120, 3);
		DrawImage(g, m_pLayOut, 00, 128 + 1, 0, 49, 120, 3);
		DrawImage(g, m_pLayOut, 00, 128 + 2, 0, 49, 120, 3);
		DrawImage(g, m_pLayOut, 00, 128 + 3, 0, 49, 120, 3);
		// Recording the drawn position here lets the next key check detect movement and lets
		// DrawMouse2 know where to erase.
		m_OldY = m_Y;
		m_OldX = m_X;
		DrawMouse2(g, 1); 			//画鼠标

		if ((m_DrawFlag & DRAW_STAGECLEAR) == DRAW_STAGECLEAR)
		{
			DrawImage(g, m_Message, 33, 60, 0, 0, 53, 37);
		}

		if ((m_DrawFlag & DRAW_TIMEOUT) == DRAW_TIMEOUT)
		{
			DrawImage(g, m_Message, 23, 60, 1, 38, 74, 39);
		}

		if ((m_DrawFlag & DRAW_GAMEOVER) == DRAW_GAMEOVER)
		{
			DrawImage(g, m_Message, 18, 60, 0, 78, 83, 37);
		}

		// Paints from play y 131 down with a fixed colour; the clip limits it to the play area.
		g.setColor(2826154);		        //底线清除
		g.fillRect(Top_X, Top_Y + 131, 120, 160);
		//pause
		if (m_GameFlag == PRO_PAUSE) Pause_MenuDraw(g);

	}
	public void HiddenCatch_Check()
	{
		int		i;
		// Only unfound differences are tested, and the first hit ends the check, so one press
		// finds at most one.
		for (i = 0; i < 5; i++)
		{
			if (m_CX[i] == -1)
			{
				int		x1 = 1 + WrongX[m_ImageIndex][i];
				int		y1 = 26 + 00 + WrongY[m_ImageIndex][i];
				int		x2 = x1 + WrongW[m_ImageIndex][i];
				int		y2 = y1 + WrongH[m_ImageIndex][i];
				// The rectangle lies on the left picture, offset by 1 in x and 26 in y, and the
				// test is strict. For example, X 21, Y 0, width 14, height 18 gives x 22 to 36 and
				// y 26 to 44; a cursor at (30, 30) hits, and the mark goes to (29, 35).
				if (m_X > x1 && m_X < x2 && m_Y > y1 && m_Y < y2)
				{
					m_CX[i] = x1 + ( x2 - x1 ) / 2;
					m_CY[i] = y1 + ( y2 - y1 ) / 2;
					m_DrawFlag |= ( DRAW_O | DRAW_FINDNUM );
					m_CCounter++;
					return ;
				}
			}
		}
		//没找到：记录错误位置
		m_CX[5] = m_X;
		m_CY[5] = m_Y;
		if (m_CY[5] < ( CURSOR_MOVE_Y_MIN_LIMIT + 3 ) ) m_CY[5] = CURSOR_MOVE_Y_MIN_LIMIT + 3;
		m_WrongTime = 1;
		m_DrawFlag |= DRAW_HEART;
		m_Life--;
	}
	public void HiddenCatch_EndFalseCheck()
	{
		for (int i = 0; i < 5; i++)
		{
			if (m_CX[i] == -1) //wei zhaodao
			{
				int		x1 = 1 + WrongX[m_ImageIndex][i];
				int		y1 = 26 + 00 + WrongY[m_ImageIndex][i];
				int		x2 = x1 +               WrongW[m_ImageIndex][i];
				int		y2 = y1 + WrongH[m_ImageIndex][i];
				// Answer marks go to the centre of each unfound rectangle, kept at x 8 or more and
				// y 33 or more.
				m_TX[i] = x1 + ( x2 - x1 ) / 2;
				m_TY[i] = y1 + ( y2 - y1 ) / 2;
				if (m_TX[i] < 8)  m_TX[i] = 8;
				if (m_TY[i] < ( CURSOR_MOVE_Y_MIN_LIMIT + 5 ) )  m_TY[i] = CURSOR_MOVE_Y_MIN_LIMIT + 5;
			}
		}
	}
	public int HiddenCatch_GAME_KEYCHECK()
	{
		// Select or 5 tests the cursor; arrows and 2, 4, 6 and 8 move it 3 pixels.
		switch (m_Key)
		{
		case AVK_SELECT:
		case AVK_5:
			m_Key = 0;
			HiddenCatch_Check(); break;
		case AVK_RIGHT:
		case AVK_6:
			m_X += HIDDEN_MOVE_X; break;
		case AVK_LEFT:
		case AVK_4:
			m_X -= HIDDEN_MOVE_X; break;
		case AVK_DOWN:
		case AVK_8:
			m_Y += HIDDEN_MOVE_Y; break;
		case AVK_UP:
		case AVK_2:
			m_Y -= HIDDEN_MOVE_Y; break;
		}
		// Keeps the cursor on the left picture within the CURSOR_MOVE limits.
		if (m_X > CURSOR_MOVE_X_MAX_LIMIT) m_X = CURSOR_MOVE_X_MAX_LIMIT;
		else if (m_X < CURSOR_MOVE_X_MIN_LIMIT) m_X = CURSOR_MOVE_X_MIN_LIMIT;
		if (m_Y < CURSOR_MOVE_Y_MIN_LIMIT) m_Y = CURSOR_MOVE_Y_MIN_LIMIT;
		else if (m_Y > CURSOR_MOVE_Y_MAX_LIMIT) m_Y = CURSOR_MOVE_Y_MAX_LIMIT;
		// Returns 1 and flags a redraw only when the position differs from the one last drawn.
		if (m_OldY != m_Y || m_OldX != m_X) m_DrawFlag |= DRAW_MOUSE;
		else return 0;
		return 1;
	}
	public void HiddenCatch_GAME(Graphics g)
	{
		if (m_GameFlag != PRO_PAUSE)
		{
			if (m_GameFlag != PRO_START && m_GameFlag != PRO_END) PauseCheck();
			// During play PauseCheck has already consumed a back key, so this branch acts only in
			// PRO_START and PRO_END, leaving straight for the main menu.
			if (m_Key == AVK_CLR || m_Key == AVK_SOFT1) { NextProSet(MENU_MAIN_ROOT, MEM_FREE); m_Key = 0;   return ;    }
		}
		switch (m_GameFlag)
		{
		case PRO_START:
			m_GameFlag = PRO_LOOP;
			if (m_pIImage == null)
			{
				// The picture file is "/<n>.png" with n taken from m_StagePicName, so
				// 1..12. m_ImageIndex selects the matching rows of the Wrong tables.
				int				ImageIndex = m_StageIndex[m_CurrentStage], fileNumber = m_StagePicName[ImageIndex];
				try {
					m_pIImage = Image.createImage("/" + fileNumber + ".png");
					m_Message = Image.createImage("/stage_msg.png"); 	}
				catch (Exception e)
				{
					System.out.println("Image Loading : " + e);
				}
				m_ImageIndex = m_StageIndex[m_CurrentStage];
			}
			// Resuming from help keeps marks, cursor and timer and restores the saved step; a new
			// stage clears all marks to -1 and places the cursor at (25, 50).
			if (m_PauseFlag == 0)
			{
				try {
					for (int i = 0; i < 6; i++ ) m_CX[i] = m_CY[i] = -1;
					for (int i = 0; i < 5; i++ ) m_TX[i] = m_TY[i] = -1;
				}
				catch (Exception e)
				{
					System.out.println("PRO_START " + e);
				}
				m_X = 25;			    m_OldX = 25;
				m_Y = 50;			    m_OldY = 50;
				m_WrongTime = 0;
				m_CCounter = 0;  m_OldCCounter = 0;
				m_Key = 0;
				m_tTime1 = m_tTime2 = System.currentTimeMillis();
				m_TimeCnt = 0;
				m_Time = 0;
			}
			else
			{
				m_PauseFlag = 0;
				m_GameFlag = m_GameFlagOld;
			}
			m_DrawFlag = DRAW_FULLSCREEN;
			break;
		case PRO_LOOP:
			HiddenCatch_GAME_KEYCHECK();
			m_tTime2 = System.currentTimeMillis();
			m_TimeCnt = ( m_tTime2 - m_tTime1 ) / 1000;
			if (m_TimeCnt != m_TimeCntOld)
			{
				m_TimeCntOld = m_TimeCnt;
				m_DrawFlag |= DRAW_LAYOUTTIME;
			}
			// The limit is passed at the first whole second above m_StageTime. The count is then
			// pinned to the limit, so LayOutDraw shows 0 and the time score is 0.
			if ( m_TimeCnt > ( m_StageTime ) )
			{
				m_tTime1 = m_tTime2 = System.currentTimeMillis();
				m_TimeCnt = m_StageTime;
				HiddenCatch_EndFalseCheck();
				m_GameFlag = PRO_STAGE_TIMEOUT;
				// Each difference not found costs a life; for example, finding 3 of 5 costs 2.
				m_Life -= ( 5 - m_CCounter );               //没找出来的扣生命
				m_DrawFlag |= DRAW_HEART;
			}
			else if (m_CCounter == 5)
			{
				m_tTime1 = m_tTime2 = System.currentTimeMillis();
				m_GameFlag = PRO_STAGE_CLEAR;
			}
			// Checked after the timeout and clear tests, so running out of lives overrides both;
			// for example, a timeout that takes the last lives ends in game over.
			if (m_Life <= 0)
			{
				m_tTime1 = m_tTime2 = System.currentTimeMillis();
				HiddenCatch_EndFalseCheck();
				m_GameFlag = PRO_GAMEOVER;
			}
			break;
		case PRO_STAGE_CLEAR:
			m_tTime2 = System.currentTimeMillis();
			m_Time = ( m_tTime2 - m_tTime1 ) / 1000;
			// m_Time is in whole seconds here, so the score shows once it exceeds 3, about 4 s
			// after clearing; the clear message appears after 1 s.
			if (m_Time > 3)
			{
				m_tTime1 = m_tTime2 = System.currentTimeMillis();
				m_GameFlag = PRO_SCORE;
				ScoreDraw(g);
			}
			else if (m_tTime2 - m_tTime1 > 1000)    //stage inOUTMESSAGE  after 1s
												  if ((m_DrawFlag & DRAW_STAGECLEAR) != DRAW_STAGECLEAR) m_DrawFlag |= DRAW_STAGECLEAR;
			break;
		case PRO_STAGE_TIMEOUT:
			m_tTime2 = System.currentTimeMillis();
			m_Time = ( m_tTime2 - m_tTime1 );
			// m_Time is in milliseconds here: answers flash for 5 s, the time-out message shows
			// until 7 s, and then the score appears.
			if (m_Time > 7000)
			{
				m_GameFlag = PRO_SCORE;
				ScoreDraw(g);
				m_tTime1 = m_tTime2 = System.currentTimeMillis();
			}
			else if (m_tTime2 - m_tTime1 > 5000)    //stage inOUTMESSAGE
			{
				if ((m_DrawFlag & DRAW_TIMEOUT) != DRAW_TIMEOUT) m_DrawFlag |= DRAW_TIMEOUT;
			}
			else     m_DrawFlag |= DRAW_NOFIND | DRAW_LAYOUTCENTER | DRAW_O;    //O,X
			break;
		case PRO_GAMEOVER:
			m_tTime2 = System.currentTimeMillis();
			m_Time = ( m_tTime2 - m_tTime1 );
			// Same timing as a timeout, but no score is shown; PRO_END hands over to READY, which
			// ranks the result because no lives are left.
			if (m_Time > 7000)
			{
				m_GameFlag = PRO_END;
				m_tTime1 = m_tTime2 = System.currentTimeMillis();
			}
			else if (m_tTime2 - m_tTime1 > 5000)    //stage inOUTMESSAGE
			{
				if ((m_DrawFlag & DRAW_GAMEOVER) != DRAW_GAMEOVER) m_DrawFlag |= DRAW_GAMEOVER;
			}
			else     m_DrawFlag |= DRAW_NOFIND | DRAW_LAYOUTCENTER | DRAW_O;    //O,X
			break;
		case PRO_SCORE:
			m_tTime2 = System.currentTimeMillis();
			if (m_tTime2 - m_tTime1 > 3000) m_GameFlag = PRO_END;
			break;
		case PRO_END:
			// Images are dropped and READY is entered directly at PRO_START, so its start step
			// runs on the next frame and the next picture loads fresh.
			if (m_pIImage != null) m_pIImage = null;
			if (m_Message != null) m_Message = null;
			if (m_Message2 != null) m_Message2 = null;
			if (m_Message3 != null) m_Message3  = null;
			m_GameFlag = PRO_START;
			m_GameState = HIDDEN_READY;
			break;
		case PRO_PAUSE: Pause_Control(); break;
		}
		// m_WrongTime counts frames from a miss: the X appears at the second frame and is removed
		// after the 30th, so how long it shows depends on the frame rate.
		if (m_WrongTime != 0)
		{
			m_WrongTime++;
			if (m_WrongTime == 2)  m_DrawFlag |= DRAW_X;
			else if (m_WrongTime > 30)
			{
				m_WrongTime = 0;
				m_DrawFlag |= DRAW_X_OFF;
			}
		}
		StageDraw(g);
		m_DrawFlag = 0;
	}
	//----------------------------------------------------------------
	public void paint(Graphics g)
	{
		// Runs one step of the current screen per repaint; a handler that changes m_GameState
		// takes effect on the next frame.
		switch (m_GameState)
		{
		case HIDDEN_LOGO:    HiddenCatch_LOGO(g);	  break;
		case HIDDEN_GAME:    HiddenCatch_GAME(g);	  break;
		case HIDDEN_BONUS:	 HiddenCatch_BONUS(g); 	break;
		case HIDDEN_READY:	 HiddenCatch_READY(g); 	break;
		// Ends the application through the MIDlet's destroyApp and notifyDestroyed, then clears
		// midlet.
		case HIDDEN_END:
			midlet.destroyApp(false);
			midlet.notifyDestroyed();
			midlet = null;
			break;
		case HIDDEN_FINISH:       HiddenCatch_FINISH(g);  break;
		case MENU_MAIN_ROOT:      Menu_Main_Root(g);      break;
		case MENU_MAIN_EXPLAIN:   Menu_Main_Explain(g);   break;
		case MENU_MAIN_CONTROL:   Menu_Main_Control(g);   break;
		case MENU_MAIN_RANKING:   Menu_Main_Score(g);   break;

		}
	}

	//----------------------------------------------------------------
	public void keyPressed(int keyCode)
	{
		// Only the latest key is kept; handlers read it once per frame and set it to 0 when they
		// consume it.
		m_Key = keyCode;
	}
	protected void keyReleased(int keyCode)
	{
		m_Key = 0;
	}
	//----------------------------------------------------------------
	public void run()
	{
		while (thread != null)
		{
			try
			{
				// Sleeps 1 ms between repaint requests, so frame-counted timers such as
				// m_WrongTime and BonusTimerCheck depend on how often paint actually runs.
				Thread.sleep(1);
			}
			catch (Exception e)
			{	System.out.println("run "+e);}
			repaint(Top_X,Top_Y,123,160);
		}
	}
	//----------------------------------------------------------------
	//关闭MIDLET
	public void quit()
	{
		midlet.destroyApp(false);								//MIDLET方法
		midlet.notifyDestroyed();
		midlet = null;
	}
	//----------------------------------------------------------------
	public void Init_StageWrongData()
	{
		// Rows are pictures 0 to 11 and columns the seven candidate differences; the X and Y
		// values are offsets within the 57 by 102 picture.
		int[][]		StageWrongX =
			{
			{21, 46, 16, 0, 27, 43, 03},
			{13, 37, 42, 9, 14, 50, 34},
			{11, 47, 0, 17, 02, 39, 15},
			{35, 05, 39, 35, 06, 39, 4},
			{24, 44, 0, 24, 25, 01, 2},
			{13, 0, 9, 18, 02, 17, 36},
			{13, 0, 29, 49, 25, 45, 7},
			{0, 47, 0, 37, 01, 41, 13},
			{32, 04, 40, 12, 05, 32, 39},
			{0, 19, 7, 23, 21, 5, 22},
			{21, 8, 29, 20, 23, 02, 49},
			{30, 0, 44, 25, 7, 39, 1},
		};

		int[][]		StageWrongY =
		{
			{0, 23, 27, 38, 52, 61, 75},
			{0, 00, 27, 47, 65, 70, 87},
			{0, 5, 17, 43, 56, 65, 79},
			{0, 13, 17, 33, 44, 52, 88},
			{0, 1, 23, 27, 58, 59, 82},
			{0, 16, 28, 44, 53, 81, 86},
			{8, 11, 13, 13, 43, 50, 89},
			{4, 20, 28, 46, 51, 64, 80},
			{1, 03, 31, 42, 59, 59, 77},
			{2, 13, 23, 32, 55, 73, 91},
			{0, 18, 34, 55, 73, 84, 91},
			{7, 19, 31, 50, 61, 61, 92},
		};
		int[][]		StageWrongW =
		{
			{14, 11, 11, 12, 12, 10, 12},
			{12, 10, 15, 12, 12, 07, 12},
			{25, 10, 10, 16, 13, 13, 17},
			{22, 18, 13, 19, 12, 12, 15},
			{18, 13, 9, 14, 13, 18, 15},
			{11, 8, 16, 15, 12, 12, 10},
			{13, 9, 12, 8, 10, 11, 14},
			{15, 10, 10, 13, 20, 16, 25},
			{14, 16, 17, 16, 13, 16, 18},
			{12, 23, 14, 14, 18, 27, 16},
			{14, 14, 11, 17, 10, 18, 8},
			{13, 10, 13, 13, 17, 18, 13},
		};

		int[][]		StageWrongH =
		{
			{18, 15, 14, 20, 10, 11, 11},
			{16, 16, 13, 15, 10, 13, 16},
			{21, 9, 20, 16, 12, 13, 17},
			{9, 12, 13, 13, 12, 11, 15},
			{11, 15, 16, 13, 19, 16, 16},
			{11, 10, 11, 12, 13, 8, 9},
			{13, 18, 14, 15, 10, 15, 13},
			{21, 16, 16, 15, 14, 15, 20},
			{16, 15, 11, 12, 13, 11, 15},
			{15, 9, 17, 15, 14, 10, 12},
			{11, 12, 12, 16, 10, 18, 12},
			{13, 15, 28, 11, 13, 20, 11},
		};
		int[][]		StageWrongPX =
		{
			{0, 14, 25, 36, 00, 14, 24},
			{0, 12, 22, 37, 00, 50, 22},
			{0, 00, 25, 35, 10, 23, 36},
			{0, 22, 40, 00, 19, 31, 0},
			{0, 18, 31, 41, 00, 13, 40},
			{0, 11, 19, 35, 00, 12, 24},
			{0, 13, 22, 34, 42, 00, 22},
			{0, 15, 25, 35, 00, 20, 20},
			{0, 14, 30, 00, 16, 30, 29},
			{0, 12, 35, 00, 14, 14, 41},
			{0, 14, 28, 39, 00, 10, 28},
			{10, 00, 23, 36, 00, 36, 00},
		};

		// Patch sources start at sheet y 103 or below, under the 102-row picture block they are
		// copied from.
		int[][]		StageWrongPY =
		{
			{103, 103, 103, 103, 121, 118, 118},
			{103, 103, 103, 103, 119, 103, 116},
			{103, 124, 103, 103, 124, 124, 119},
			{103, 103, 103, 112, 115, 116, 125},
			{103, 103, 103, 103, 114, 118, 116},
			{103, 103, 103, 103, 114, 114, 114},
			{103, 103, 103, 103, 103, 116, 118},
			{103, 103, 103, 103, 124, 119, 134},
			{103, 103, 103, 119, 118, 114, 125},
			{103, 103, 103, 118, 112, 126, 120},
			{103, 103, 103, 103, 114, 115, 115},
			{103, 103, 103, 103, 118, 114, 131},
		};

		// Copies the tables into the working arrays that HiddenMixPicture shuffles. This runs only
		// at start-up, so each new game shuffles the order left by the previous one.
		int		i = 0, j = 0;
		for (i = 0; i < TOTAL_STAGE; i++)
		{
			for (j = 0; j < 7; j++)  {
				WrongX[i][j] = StageWrongX[i][j];		WrongY[i][j] = StageWrongY[i][j];
				WrongW[i][j] = StageWrongW[i][j];		WrongH[i][j] = StageWrongH[i][j];
				WrongPictureX[i][j] = StageWrongPX[i][j];		WrongPictureY[i][j] = StageWrongPY[i][j];
			}
		}
		//关卡图片文件名
		m_StagePicName[0] = 1;
		m_StagePicName[1] = 2;
		m_StagePicName[2] = 3;
		m_StagePicName[3] = 4;
		m_StagePicName[4] = 5;
		m_StagePicName[5] = 6;
		m_StagePicName[6] = 7;
		m_StagePicName[7] = 8;
		m_StagePicName[8] = 9;
		m_StagePicName[9] = 10;
		m_StagePicName[10] = 11;
		m_StagePicName[11] = 12;
		//Bonus X
		BonusPX[0] = BonusPX[6] = BonusPX[12] = 2;		               // 02,22,42,62,82,102
		BonusPX[1] = BonusPX[7] = BonusPX[13] = 22;
		BonusPX[2] = BonusPX[8] = BonusPX[14] = 42;
		BonusPX[3] = BonusPX[9] = BonusPX[15] = 62;
		BonusPX[4] = BonusPX[10] = BonusPX[16] = 82;
		BonusPX[5] = BonusPX[11] = BonusPX[17] = 102;
		//Bonus Y
		BonusPY[0] = BonusPY[1] = BonusPY[2] = BonusPY[3] = BonusPY[4] = BonusPY[5] = 37;		       // 37,66,96
		BonusPY[6] = BonusPY[7] = BonusPY[8] = BonusPY[9] = BonusPY[10] = BonusPY[11] = 66;
		BonusPY[12] = BonusPY[13] = BonusPY[14] = BonusPY[15] = BonusPY[16] = BonusPY[17] = 96;
	}
	public void HiddenMixPicture()
	{
		// Shuffles the stage order by swapping each position with a random one, which keeps
		// m_StageIndex a permutation of 0 to 11.
		int[]		imageNumber = new int[TOTAL_STAGE];
		int		i = 0, j = 0, tmp = 0;
		Random		rd = new Random(System.currentTimeMillis());
		for (i = 0; i < TOTAL_STAGE; i++)		  //关卡 乱数 可能重复?
		{
			// Negating after % gives values 0 to 11; repeats are harmless because they only pick
			// swap partners.
			imageNumber[i] = rd.nextInt() % TOTAL_STAGE;
			if (imageNumber[i] < 0 )   imageNumber[i] = -imageNumber[i];
			m_StageIndex[i] = i;
		}

		for (i = 0; i < TOTAL_STAGE; i++)
		{
			j = m_StageIndex[i];
			m_StageIndex[i] = m_StageIndex[imageNumber[i]];
			m_StageIndex[imageNumber[i]] = j;
		}

		// Bonus rounds show no picture, so the pictures shuffled into slots 3 and 8 move to rounds
		// 12 and 14. Together with slots 0 to 2, 4 to 7 and 9 to 11, this uses each of the twelve
		// once.
		m_StageIndex[TOTAL_STAGE] = m_StageIndex[3];
		m_StageIndex[TOTAL_STAGE + 2] = m_StageIndex[8];

		// The first seven random values, reduced mod 7, become one swap sequence applied to every
		// picture. All twelve pictures therefore get the same reordering of their seven candidates
		// in a game.
		for (i = 0; i < 7; i++)
			imageNumber[i] = imageNumber[i] % 7;

		//打乱每关不同点的顺序
		for (j = 0; j < TOTAL_STAGE; j++)
		{
			// All six tables swap together, so each column stays one consistent difference.
			for (i = 0; i < 7; i++)
			{
				{
					tmp	= WrongPictureX[j][i];  WrongPictureX[j][i] = WrongPictureX[j][imageNumber[i]];  WrongPictureX[j][imageNumber[i]] = tmp;
					tmp	= WrongPictureY[j][i];  WrongPictureY[j][i] = WrongPictureY[j][imageNumber[i]];  WrongPictureY[j][imageNumber[i]] = tmp;
					tmp	= WrongX[j][i];	    WrongX[j][i] = WrongX[j][imageNumber[i]];	  WrongX[j][imageNumber[i]] = tmp;
					tmp	= WrongY[j][i];	    WrongY[j][i] = WrongY[j][imageNumber[i]];	  WrongY[j][imageNumber[i]] = tmp;
					tmp	= WrongW[j][i];	    WrongW[j][i] = WrongW[j][imageNumber[i]];	  WrongW[j][imageNumber[i]] = tmp;
					tmp	= WrongH[j][i];	    WrongH[j][i] = WrongH[j][imageNumber[i]];	  WrongH[j][imageNumber[i]] = tmp;
				}
			}
		}
		// Resets the per-game counters; m_CurrentStage -1 makes READY's first increment give round
		// 0.
		m_Life = 5;
		m_Ranking = 0;       //不要省略
		m_TotalStage = 0;
		m_CurrentStage = -1;
	}
	//----------------------------------------------------------------
	public boolean Hidden_InitData()
	{
		m_GameState = HIDDEN_LOGO;
		m_GameFlag = PRO_START;
		m_pIImage = null;
		m_Message = null;
		m_Message2 = null;
		m_Message3 = null;
		m_MenuIcon = null;
		YFileRead();     //分数

		m_TotalStage = 0;
		m_TimePause = 0;
		m_StageTime = STAGE_TIME;
		Init_StageWrongData();
		HiddenMixPicture();
		try {
			// The cursor-mark and layout sheets stay loaded for the whole run; only
			// Hidden_FreeData releases them.
			m_pCursor = Image.createImage("/panXO.png");
			m_pLayOut = Image.createImage("/layout.png");
		}
		catch ( Exception e )
		{
			System.out.println(e);
		}
		m_cxWidth = 120;
		m_cyHeight = 160;
		return true;
	}
	//----------------------------------------------------------------
	public void Hidden_FreeData()
	{
		// Drops every image reference, including the persistent cursor and layout sheets, and
		// requests a garbage collection.
		if (m_pIImage != null) m_pIImage = null;
		if (m_pCursor != null) m_pCursor = null;
		if (m_pLayOut != null) m_pLayOut = null;
		if (m_Message != null) m_Message = null;
		if (m_Message2 != null) m_Message2 = null;
		if (m_Message3 != null) m_Message3  = null;
		if (m_MenuIcon != null) m_MenuIcon = null;
		System.gc();
	}
	//----------------------------------------------------------------
	//----------------------------------------------------------------
}
