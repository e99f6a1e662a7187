/*
 * Runs one turn of the card game and its go/stop choice as a frame-stepped state machine that the
 * play viewer drives through StateView. Each frame, run advances the current state and paint draws
 * the board plus that state's overlay; taps reach only the selection states and the eaten-card
 * view. In S_GAME_PLAY a frame divider raises play_count through steps 0 to 16: throw the hand
 * card, flip a card from the giri pile, save captures, then score. Special outcomes detour through
 * S_EVENT_EFFECT, which ends when returnState restores before_state, or through joker and
 * selection states that set play_count so play resumes at the right step.
 */
package com.sellefen.godhandmatgo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.sellefen.matgo.WhaToo;
import com.sellefen.utility.Utils;
import com.sellefen.utility.Utils_Draw;

/**
 * Keeps only per-turn animation and selection state. Card positions, hand and floor contents and
 * the shared turn markers (throwPae, giriPae, check_9P, throw_count, now_player) are read each
 * frame from WhaToo statics and from viewerPlay.matGoPlay, so other viewer states see the same
 * values.
 */
public class PlayState_PLAY implements StateView {
	
	/** ViewerPlay */
	private ViewerPlay viewerPlay;
	
	// 상태 - Game Play 
	private int state;
	/**
	 * Also the fallback target when pressedSEL_9P2, or the auto-play branches of step 14 and
	 * runTHROW_JOKER, find that plus_p_Check fails. Those branches set it to S_GAME_PLAY or
	 * S_THROW_JOKER before leaving, so the fallback resumes the state that asked.
	 */
	private int before_state;
	/**
	 * Values 0 to 3 are animation states that run() advances every frame. S_EVENT_EFFECT hands
	 * each frame to matGoEffect until returnState is called.
	 */
	private final int  S_GAME_PLAY = 0;
	private final int  S_THROW_JOKER = 1;
	private final int  S_GIRI_JOKER = 2;
	private final int  S_EVENT_EFFECT = 3;

	/**
	 * SEL_ states only run the blink clock and wait for pointPressed. SEL_9P1 is asked by
	 * playEnd_Check before go/stop. SEL_9P2 is asked while queued P cards are applied at step 14
	 * or in runTHROW_JOKER. SEL_SAMEPAE1 and SEL_SAMEPAE2 pick between two floor cards for the
	 * thrown card and the flipped card.
	 */
	private final int  SEL_GOSTOP = 4;
	private final int  SEL_9P1 = 5;
	private final int  SEL_9P2 = 6;
	private final int  SEL_SAMEPAE1 = 7;
	private final int  SEL_SAMEPAE2 = 8;
	
	/**
	 * S_RESULT, S_PAE_PUSH and S_GAME_WAIT each leave this view in a single run() call by
	 * switching the viewer's state. S_EAT_PAE_VIEW has no run() case; it only draws and waits for
	 * a tap or the back key.
	 */
	private final int  S_RESULT = 9;
	private final int  S_PAE_PUSH = 10;
	private final int  S_GAME_WAIT = 11;
	private final int  S_EAT_PAE_VIEW = 12;
	
	/**
	 * Step of the S_GAME_PLAY sequence, 0 to 16. Handlers also write it (to 0, 5, 12, 14 or 15) so
	 * that the next increment lands on the step that must follow the detour they start.
	 */
	private int play_count;
	private int win_ani;
	/**
	 * Sub-step counter shared by the joker states, the selection blink and the result path. Each
	 * path that depends on its value resets it to 0 before use, as the joker branches of steps 2
	 * and 9 and the stop branches do.
	 */
	private int aniCount;
	/**
	 * Frame divider. runGAME_PLAY advances play_count when it passes GameInfo.speed; the joker and
	 * selection run methods advance aniCount when it passes 3. One-shot actions and sounds fire
	 * only on the frame where it has just wrapped to 0.
	 */
	private int speedCount;

	/**
	 * Event code returned by matGoPlay's check and throw calls and handed to handPaeEvent or
	 * giriPaeEvent. Both handlers set it back to 0 when they finish.
	 */
	private int effect_state;

	/**
	 * When true, the selection overlays step aside so the board is visible, and only a blinking
	 * touch prompt is drawn. The next tap clears it, except in SEL_GOSTOP, where a tap on an eaten
	 * row opens the detail view instead.
	 */
	private boolean bottomPaeView;
	/**
	 * Which player's eaten cards drawEAT_PAE_VIEW shows. pressedSEL_GOSTOP sets 1 for a tap on the
	 * row at eatPAE_XY[1][1] and 0 for the row at eatPAE_XY[1][0].
	 */
	private byte selectEatPae;//값을 가져와야 할 파이
	/** When false, steps 3, 4, 10 and 11 of drawGAME_PLAY draw nothing at all, including the no-match card redraw. */
	private boolean throwEffectOn;
	/** Frames 0–2 are used when the card lands on a matching floor card, frames 3–5 when it lands on WhaToo.emptyBottom. */
	private Bitmap[] throwEffectImg = new Bitmap[6];
	
	/** ****** Game Play ************************************* */
	public PlayState_PLAY(ViewerPlay v)
	{
		viewerPlay = v;
		
		// Loads the six throw-effect frames once, here, so the per-frame draw code only indexes
		// throwEffectImg. Index i maps to file i_throwEffect_i.png.
		for (int i = 0; i < throwEffectImg.length; i++)
			throwEffectImg[i] = Utils.image_Load("image/effect/i_throwEffect_"+i+".png");
		
	}
	@Override
	public void init(){
		
		// Clearing bottomPaeView makes every selection overlay start in its full form rather than
		// in board view.
		bottomPaeView = false;
		
		// Counters restart at 0. Step 0 only shows the chosen card in the hand until the divider
		// first wraps; the first action runs when play_count reaches 1.
		play_count = 0;
		win_ani = 0;
		aniCount = 0;
		speedCount = 0;
		
		// Calls gameItemUseEnd for items 1, 2 and 3 before the turn starts. The use count of item
		// 1 later shifts the drawn height of the giri pile in drawGAME_PLAY and drawTHROW_JOKER.
		viewerPlay.gameItemUseEnd(1);
		viewerPlay.gameItemUseEnd(2);
		viewerPlay.gameItemUseEnd(3);
		
		state = S_GAME_PLAY;
	}
	@Override
	public void run(){
		// Animation states advance here every frame. The five SEL_ states share runSEL_PAE, which
		// only drives the blink clock while pointPressed waits for a choice.
		switch(state) {
		case S_GAME_PLAY :		runGAME_PLAY();		break;
		case S_THROW_JOKER :	runTHROW_JOKER();	break;
		case S_GIRI_JOKER :		runGIRI_JOKER();	break;
		case S_EVENT_EFFECT :	runEVENT_EFFECT();	break;

		case SEL_GOSTOP :
		case SEL_9P1 : case SEL_9P2 : 
		case SEL_SAMEPAE1 : case SEL_SAMEPAE2 :
									runSEL_PAE();		break;
		case S_RESULT :			runRESULT();		break;
		
		// Reached after the effect that playEnd_Next starts when throw_count is 10. It hands the
		// turn to the viewer's push state.
		case S_PAE_PUSH :		viewerPlay.setStateViewer(viewerPlay.s_PUSH);		break;
		case S_GAME_WAIT :		
			// Only a go comes here: it passes the turn, as playEnd_Next does.
			viewerPlay.turnOver(WhaToo.now_player);
				// 조건이 맞으면 잭팟 더블 광고를 준비
			if (state == S_GAME_WAIT) {
				// The jackpot-double ad is prepared only when the winner is the player now on
				// turn, the jackpot counter for this mode has reached JACKPOT_COUNT, double value
				// (0, 9) is 1 and fewer than 3 throws have been made. playEnd_Next applies the
				// same four-part test.
				if (WhaToo.winner == WhaToo.now_player && 
						viewerPlay.jackpotCount[GameInfo.game_mode] >= GameInfo.JACKPOT_COUNT &&
						viewerPlay.matGoPlay.calculate.getDoubleValue(0, 9) == 1 &&
						WhaToo.throw_count < 3)
					viewerPlay.jackpotDoubleAD = viewerPlay.getADJackpotDouble(2);
			}
			viewerPlay.setStateViewer(viewerPlay.s_WAIT);	
			break;
		}
	}
	@Override
	public void paint(Canvas g, Paint paint)
	{

		// 패 효과 보여지고 있는 중에는 다른 것 그리면 안됨

		if (state != S_EVENT_EFFECT) {
			// Skipped during S_EVENT_EFFECT because drawEVENT_EFFECT draws the board itself,
			// sometimes at a shifted y so that it shakes. Drawing it here as well would leave an
			// unshifted copy underneath.
			viewerPlay.drawBOTTOM_PAN(g, paint, GameInfo.cX, GameInfo.cY, 2);
			viewerPlay.drawALL_PAE(g, paint, GameInfo.cX, GameInfo.cY, 0, false);
		}
		
		// States without a case here (S_RESULT, S_PAE_PUSH, S_GAME_WAIT) draw only the board,
		// since each leaves this view within one run() call.
		switch(state) {
		case S_GAME_PLAY :		drawGAME_PLAY(g, paint, GameInfo.cX, GameInfo.cY);			break;
		case S_THROW_JOKER :	drawTHROW_JOKER(g, paint, GameInfo.cX, GameInfo.cY);		break;
		case S_GIRI_JOKER :		drawGIRI_JOKER(g, paint, GameInfo.cX, GameInfo.cY);			break;
		case S_EVENT_EFFECT :	drawEVENT_EFFECT(g, paint, GameInfo.cX, GameInfo.cY);		break;

		case SEL_GOSTOP :		drawSEL_GOSTOP(g, paint, GameInfo.cX, GameInfo.cY);			break;
		case SEL_9P1 : case SEL_9P2 :
								drawSEL_9P(g, paint, GameInfo.cX, GameInfo.cY);				break;
		case SEL_SAMEPAE1 :		drawSEL_SAMEPAE1(g, paint, GameInfo.cX, GameInfo.cY);		break;
		case SEL_SAMEPAE2 :		drawSEL_SAMEPAE2(g, paint, GameInfo.cX, GameInfo.cY);		break;

		case S_EAT_PAE_VIEW :	drawEAT_PAE_VIEW(g, paint, GameInfo.cX, GameInfo.cY);		break;
		}
	}
	@Override
	public void pointPressed(float px, float py)
	{
		// S_GAME_PLAY and the animation states ignore taps. Only the choice screens and the
		// eaten-card view react to pointPressed.
		switch(state) {
		case SEL_GOSTOP :		pressedSEL_GOSTOP(px, py);		break;
		case SEL_9P1 :			pressedSEL_9P1(px, py);			break;
		case SEL_9P2 :			pressedSEL_9P2(px, py);			break;
		case SEL_SAMEPAE1 :		pressedSEL_SAMEPAE1(px, py);	break;
		case SEL_SAMEPAE2 :		pressedSEL_SAMEPAE2(px, py);	break;
		case S_EAT_PAE_VIEW :	pressedEAT_PAE_VIEW(px, py);	break;
		}
	}
	@Override
	public void backKeyPressed(){  
		// The back key only leaves the eaten-card view. In every other state this view ignores it.
		if (state == S_EAT_PAE_VIEW) {		backKeyEAT_PAE_VIEW();		  	}
	}
	@Override
	public void returnState(){
		// Every handler that enters S_EVENT_EFFECT sets before_state first (play, joker, result,
		// push or wait), so this return goes on where that handler meant. Setting state without
		// before_state would make this restore a stale value.
		state = before_state;
	}

	/** Functional methods
	 *  먹은 패 저장  
	 */
	
	public void eatPae_Save(byte who, byte pae_code)
	{	
		// Forwards to matGoPlay.savePaeWhaToo. Used for jokers that go straight to the eaten cards
		// and for card 32 when it is moved with move_9P.
		viewerPlay.matGoPlay.savePaeWhaToo(who, pae_code);
	}

	/**
	 *  처리되어야 할 패 사건들 처리
	 * @param who	: 개인 플레이어 인지 기계인지 여부 나타내는
	 * @param event	: 처리되어야 할 사건들
	 */
	
	void handPaeEvent(byte who, int event) {
		// Event codes come from effectCheckHandWhatoo at step 2 or throwHandWhatoo at step 3.
		// Codes 1 to 4 start an effect and set play_count to 5, so after returnState the next step
		// is 6 and the remaining hand-card landing frames are skipped. Code 5 only settles which
		// of two floor cards is taken.
		switch (event) {
		case 1:
			// Effect 11 draws the thrown card and getPoktanPae(0, 1) stacked on slot throwPae[1],
			// clearing one hand slot as it plays. One P is queued for step 14.
			viewerPlay.matGoEffect.setEffect(this, 11,  0,  11, (byte)0);	
			// No P is queued from throw_count 9 on. Every addP call in this method and in
			// giriPaeEvent carries the same guard.
			if (WhaToo.throw_count < 9)
				viewerPlay.matGoPlay.moveEatPae.addP(1);
			play_count = 5;
			before_state = S_GAME_PLAY;
			state = S_EVENT_EFFECT;
			break;
		case 2:
			// Effect 10 builds a three-card stack on slot throwPae[1] from the getPoktanPae cards
			// and removes two hand slots during its frames. One P is queued.
			viewerPlay.matGoEffect.setEffect(this, 10, 0, 14, (byte)0);
			if (WhaToo.throw_count < 9)
				viewerPlay.matGoPlay.moveEatPae.addP(1);
			play_count = 5;
			before_state = S_GAME_PLAY;
			state = S_EVENT_EFFECT;
			break;
		case 3:
			// Effect 3 shows the three getPoktanPae cards sliding in a window, then lands the
			// thrown card on emptyBottom. Unlike cases 1, 2 and 4, no P is queued here.
			viewerPlay.matGoEffect.setEffect(this, 3, 0, 17, (byte)0);
			play_count = 5;
			before_state = S_GAME_PLAY;
			state = S_EVENT_EFFECT;
			break;
		case 4:
			// 뻑 패 중에 던진 패와 같은 것이 있는지 확인
			int bbuckMatched = 0;
			// Compares the thrown card's whaToo column-0 value against this player's three bbuck
			// slots. A slot value of 99 marks an empty slot and is never compared.
			for (int i = 0; i < 3; i++) {
				if (viewerPlay.matGoPlay.gamePae.getBbuckPae(who, i) != 99) {
					if (viewerPlay.matGoPlay.gamePae.getBbuckPae(who, i) == 
						WhaToo.whaToo[WhaToo.throwPae[0]][0]) {
						bbuckMatched = 1;
						break;
					}
				}
			}
			// 붙은 패가 있으면서 
			if (bbuckMatched == 1) {
				viewerPlay.matGoEffect.setEffect(this, 16,  0,  13, (byte)0);
				if (WhaToo.throw_count < 9)
					viewerPlay.matGoPlay.moveEatPae.addP(2);
			} 
			// 붙은 패가 없으면서 
			else {
				viewerPlay.matGoEffect.setEffect(this, 14,  0,  13, (byte)0);
				if (WhaToo.throw_count < 9)
					viewerPlay.matGoPlay.moveEatPae.addP(1);
			}
			play_count = 5;
			before_state = S_GAME_PLAY;
			state = S_EVENT_EFFECT;
			break;
		// When the two cards in floor slot throwPae[1] have equal whaToo column-1 values,
		// throwPae[2] is set to 1 without asking. That is the same value a left-hand pick writes
		// in pressedSEL_SAMEPAE1.
		case 5:
			
			// 바닥의 두 패가 같은 종류인 경우 
			if (WhaToo.whaToo[viewerPlay.matGoPlay.gamePae.getBottomPae(WhaToo.throwPae[1], 0)][1] ==
					WhaToo.whaToo[viewerPlay.matGoPlay.gamePae.getBottomPae(WhaToo.throwPae[1], 1)][1])
			{
				WhaToo.throwPae[2] = 1;
			} else {
			
				// Only player 0 is asked, and only outside normal-mode auto-play; the AI and
				// auto-play use ai_SamePae. The selection leaves play_count unchanged, so after
				// the tap the sequence continues from the step that asked.
				if (who == 0)
				{
					// 자동 플레이 상태 일 때 
					if (GameInfo.game_mode == GameInfo.NORMAL_MODE && GameInfo.autoPlaying == 1)
					{
						WhaToo.throwPae[2] = viewerPlay.matGoPlay.matGoAI.ai_SamePae(WhaToo.throwPae[1], who);
					} else {
						state = SEL_SAMEPAE1;
					} 
				} else WhaToo.throwPae[2] = viewerPlay.matGoPlay.matGoAI.ai_SamePae(WhaToo.throwPae[1], who);
			}
			break;
		}
		// Leaving 0 here means a later step that does not reassign effect_state cannot fire this
		// event a second time. Steps 2 and 3 skip the reassignment when throwPae[0] is 51.
		effect_state = 0;
	}
	
	/** 획득장을 보고 패 효과 처리  */
	
	void giriPaeEvent(byte who, int event) {
		// Handles events for the card flipped from the giri pile and is called at steps 9 and 11,
		// mirroring handPaeEvent. Codes 1 to 4 set play_count to 12, so after the effect the next
		// step is 13, where captures are saved.
		boolean bbuckMatched = false;
		int idx = 0;
		
		switch (event) {
		case 1:
			
			// Effect 12 draws the three effect frames on slot giriPae[1] over an unshifted board.
			// One P is queued.
			viewerPlay.matGoEffect.setEffect(this, 12,  0,  10, (byte)0);	
			if (WhaToo.throw_count < 9)
				viewerPlay.matGoPlay.moveEatPae.addP(1);
			play_count = 12;
			before_state = S_GAME_PLAY;
			state = S_EVENT_EFFECT;
			break;
			
		case 2:
			
			// Effect 13 shakes the board by +4 and then -3 px while drawing the effect frames on
			// slot giriPae[1]. One P is queued.
			viewerPlay.matGoEffect.setEffect(this, 13, 0, 6, (byte)0);
			if (WhaToo.throw_count < 9)
				viewerPlay.matGoPlay.moveEatPae.addP(1);
			play_count = 12;
			before_state = S_GAME_PLAY;
			state = S_EVENT_EFFECT;
			break;
			
		case 3:
			
			// 비어 있는 첫 뻑 자리에 채워 넣는다.
			for (int i = 0; i < 3; i++) {
				// Stores the flipped card's whaToo column-0 value in this player's first empty
				// (99) bbuck slot. With all three slots filled, nothing is stored.
				if (viewerPlay.matGoPlay.gamePae.getBbuckPae(who, i) == 99) {
					viewerPlay.matGoPlay.gamePae.setBbuckPae(who, i, WhaToo.whaToo[WhaToo.giriPae[0]][0]);
					break;
				}
			}
			// setEatState receives that value minus one with state 2, so its first argument is
			// zero-based where the whaToo value is not.
			viewerPlay.matGoPlay.matGoAI.setEatState(WhaToo.whaToo[WhaToo.giriPae[0]][0] - 1, 2);	
			
			// 잭폿 후 이펙트 보여준다.
			
			if (WhaToo.throw_count == 0 && viewerPlay.matGoPlay.gamePae.getBbuckPae(who, 0) != 99)		idx = 1;
			else if (WhaToo.throw_count == 1 && viewerPlay.matGoPlay.gamePae.getBbuckPae(who, 1) != 99)	idx = 2;
			else if (WhaToo.throw_count == 2 && viewerPlay.matGoPlay.gamePae.getBbuckPae(who, 2) != 99)	idx = 3;
			
			// idx is non-zero when the bbuck slot matching the current throw_count is filled. For
			// example, throw_count 1 with slot 1 filled gives idx 2, effect 7 and a wait of 30.
			// Otherwise idx is 0, effect 5 plays and the wait is 14. drawEVENT_EFFECT adds a
			// window over effects 6 to 8 after frame 16.
			int effectWaitCount = 14;
			if (idx != 0) effectWaitCount = 30; 

			if (idx == 0)		viewerPlay.matGoEffect.setEffect(this, 5, 0, effectWaitCount, (byte)0);
			else if (idx == 1)	viewerPlay.matGoEffect.setEffect(this, 6, 0, effectWaitCount, (byte)0);
			else if (idx == 2)	viewerPlay.matGoEffect.setEffect(this, 7, 0, effectWaitCount, (byte)0);
			else if (idx == 3)	viewerPlay.matGoEffect.setEffect(this, 8, 0, effectWaitCount, (byte)0);
			
			win_ani = 0;
			play_count = 12;
			before_state = S_GAME_PLAY;
			state = S_EVENT_EFFECT;
			break;
		case 4:
			
			// 뻑 패 중에 뒤집은 패와 같은 것이 있는지 확인
			for (int i = 0; i < 3; i++) {
				// Same bbuck comparison as handPaeEvent case 4, but for the flipped card. A match
				// gives effect 17 and 2 P; no match gives effect 15 and 1 P, both drawn at slot
				// giriPae[1].
				if (viewerPlay.matGoPlay.gamePae.getBbuckPae(who, i) != 99) {
					if (viewerPlay.matGoPlay.gamePae.getBbuckPae(who, i) == 
						WhaToo.whaToo[WhaToo.giriPae[0]][0]) {
						bbuckMatched = true;
						break;
					}
				}
			}
			
			// 붙은 패가 있으면서 
			if (bbuckMatched) {
				viewerPlay.matGoEffect.setEffect(this, 17,  0,  13, (byte)0);
				if (WhaToo.throw_count < 9)
					viewerPlay.matGoPlay.moveEatPae.addP(2);
			} 
			// 붙은 패가 없으면서 
			else {
				viewerPlay.matGoEffect.setEffect(this, 15,  0,  13, (byte)0);
				if (WhaToo.throw_count < 9)
					viewerPlay.matGoPlay.moveEatPae.addP(1);
			}
			play_count = 12;
			before_state = S_GAME_PLAY;
			state = S_EVENT_EFFECT;
			break;
			
		// Same two-card decision as handPaeEvent case 5, for floor slot giriPae[1]. The answer
		// goes to giriPae[2], and SEL_SAMEPAE2 asks player 0 outside auto-play.
		case 5:
				
			// 바닥의 두 패가 같은 종류인 경우 
			if (WhaToo.whaToo[viewerPlay.matGoPlay.gamePae.getBottomPae(WhaToo.giriPae[1], 0)][1] ==
					WhaToo.whaToo[viewerPlay.matGoPlay.gamePae.getBottomPae(WhaToo.giriPae[1], 1)][1])	{
				WhaToo.giriPae[2] = 1;
				
			} else {
			
				if (who == 0) {
					// 자동 플레이 상태 일 때 
					if (GameInfo.game_mode == GameInfo.NORMAL_MODE && GameInfo.autoPlaying == 1)
						WhaToo.giriPae[2] = viewerPlay.matGoPlay.matGoAI.ai_SamePae(WhaToo.giriPae[1], who);
					else
						state = SEL_SAMEPAE2;
				} 
				else 
					WhaToo.giriPae[2] = viewerPlay.matGoPlay.matGoAI.ai_SamePae(WhaToo.giriPae[1], who);
			}
			break;
		}
		effect_state = 0;
	}	

	// Play phase: jokbo effect checks, end-of-play checks and selection,
	// and the per-frame step that advances the play sequence.
	// ----------------------------- play --------------------------------------
	boolean jokboEffect_Check(byte who) {
		// Scans the seven jokbo event slots in order and starts at most one effect per call.
		// Status 1 becomes 2 and status 3 becomes 4 before returning, so each slot is announced
		// once; step 15 calls again after each announcement.
		for (int i = 0; i < 7; i++) {
			// Status 1 on slots 0 to 3 selects effects 19 to 22, which drawEVENT_EFFECT shows as a
			// highlighted box over the eaten-card area.
			if (viewerPlay.matGoPlay.jokBo.isJokboEvent(i) == 1) {
				viewerPlay.matGoPlay.jokBo.setJokboEvent(i, 2);
				switch (i) {
				case 0:
					viewerPlay.matGoEffect.setEffect(this, 19, 0, 8, (byte) 0);
					break;
				case 1:
					viewerPlay.matGoEffect.setEffect(this, 20, 0, 8, (byte) 0);
					break;
				case 2:
					viewerPlay.matGoEffect.setEffect(this, 21, 0, 8, (byte) 0);
					break;
				case 3:
					viewerPlay.matGoEffect.setEffect(this, 22, 0, 8, (byte) 0);
					break;
				}
				return true;
			} else if (viewerPlay.matGoPlay.jokBo.isJokboEvent(i) == 3) {
				// Status 3 on slots 0 to 6 selects effects 23 to 29. The first of these waits 15,
				// slots 1 to 3 wait 10 and slots 4 to 6 wait 13.
				viewerPlay.matGoPlay.jokBo.setJokboEvent(i, 4);
				switch (i) {
				case 0:
					viewerPlay.matGoEffect.setEffect(this, 23, 0, 15, (byte) 0);
					break;
				case 1:
					viewerPlay.matGoEffect.setEffect(this, 24, 0, 10, (byte) 0);
					break;
				case 2:
					viewerPlay.matGoEffect.setEffect(this, 25, 0, 10, (byte) 0);
					break;
				case 3:
					viewerPlay.matGoEffect.setEffect(this, 26, 0, 10, (byte) 0);
					break;
				case 4:
					viewerPlay.matGoEffect.setEffect(this, 27, 0, 13, (byte) 0);
					break;
				case 5:
					viewerPlay.matGoEffect.setEffect(this, 28, 0, 13, (byte) 0);
					break;
				case 6:
					viewerPlay.matGoEffect.setEffect(this, 29, 0, 13, (byte) 0);
					break;
				}
				return true;
			}
		}
		return false;

	}

	/**
	 * Ends the turn for who. A third bbuck ends the game at once. Otherwise scores are
	 * recalculated and the turn either passes, pauses for player 0's 9P decision, or moves on to
	 * go/stop.
	 */
	void playEnd_Check(byte who) {
		// Sets every throw and giri marker to 99, the value this class treats as an empty slot, so
		// the draw code and the next turn start clean.
		Utils.array_Init(WhaToo.throwPae, 99);
		Utils.array_Init(WhaToo.giriPae, 99);
		// A filled third bbuck slot sets score 7 for this player and goes straight to S_RESULT
		// through effect 4. That effect dims the screen and shows a window.
		if (viewerPlay.matGoPlay.gamePae.getBbuckPae(who, 2) != 99) {
			viewerPlay.matGoPlay.calculate.setScore(who, 0, 7);
			viewerPlay.matGoEffect.setEffect(this, 4, 0, 10, (byte) 0);
			aniCount = 0;
			before_state = S_RESULT;
			state = S_EVENT_EFFECT;
			return;
		}
		// The AI settles its own pending 9P decision here, before scores are computed, so the
		// calculation below already includes any move. 100 marks a move; 101 marks a refusal.
		if (who == 1) {
			if (WhaToo.check_9P == 1) {
				// the AI decides on the nine-pi card
				if (viewerPlay.matGoPlay.matGoAI.ai_9p((byte) 1)) {
					viewerPlay.matGoPlay.moveEatPae.move_9P((byte) 1);
					eatPae_Save((byte) 1, (byte) 32);
					WhaToo.check_9P = 100;
				} else
					WhaToo.check_9P = 101;
			}
		}

		// Recalculates the opponent first and then the player on turn. The test below reads who's
		// score and go count plus getTempScore().
		viewerPlay.matGoPlay
				.calculateSaveWhatoo((who == 0) ? 1 : 0);

		viewerPlay.matGoPlay.calculateSaveWhatoo(who);
		// The turn passes when score plus go count is under 7, or the score has not risen above
		// score slot 1, unless a positive temp score lifts the total to 7 or exceeds slot 1. For
		// example, score 5 with no go and no temp score gives 5 < 7, so the turn passes. Score 8
		// over a slot 1 of 7 reaches the offer; with slot 1 already 8, it passes.
		if (((viewerPlay.matGoPlay.calculate.getScore(who, 0) + viewerPlay.matGoPlay.calculate
				.getGoCount(who)) < 7 && !(viewerPlay.matGoPlay.calculate
				.getTempScore() > 0 && (viewerPlay.matGoPlay.calculate
				.getTempScore() + viewerPlay.matGoPlay.calculate
				.getGoCount(who)) >= 7))
				|| (viewerPlay.matGoPlay.calculate.getScore(who,
						0)
						 <= viewerPlay.matGoPlay.calculate
								.getScore(who, 1) && !(viewerPlay.matGoPlay.calculate
						.getTempScore() > 0 && viewerPlay.matGoPlay.calculate
						.getTempScore() > viewerPlay.matGoPlay.calculate
						.getScore(who, 1)))) {
			playEnd_Next(who);
		} else {
			// Player 0 with the 9P card pending decides before any go/stop. play_count 15 makes
			// the next step 16, which runs this check again with check_9P now 100 or 101, so the
			// score reflects the choice.
			if (WhaToo.check_9P == who && who == 0) {
				play_count = 15;
				win_ani = 0;
				if (GameInfo.game_mode == GameInfo.NORMAL_MODE
						&& GameInfo.autoPlaying == 1) {
					if (viewerPlay.matGoPlay.matGoAI.ai_9p(who)) {
						viewerPlay.matGoPlay.moveEatPae.move_9P(who);
						viewerPlay.matGoPlay.savePaeWhaToo(who, (byte) 32);
						WhaToo.check_9P = 100;
					} else
						WhaToo.check_9P = 101;
				} else
					state = SEL_9P1;
				return;
			}
			playEnd_Select(who);
		}
	}

	void playEnd_Select(byte who) {

		// Copies the current score into slot 1, the reference playEnd_Check compares against, so a
		// further go/stop offer needs a higher score.
		viewerPlay.matGoPlay.calculate.setScore(who, 1,
				viewerPlay.matGoPlay.calculate.getScore(who, 0));
		// At throw_count 9 there is no choice. The stop sound for the player on turn plays (40 for
		// player 0, 41 otherwise), and effect 0 leads to S_RESULT.
		if (WhaToo.throw_count == 9) {
			if (WhaToo.now_player == 0)
				GameInfo.soundManager.playEffect(40, false);
			else
				GameInfo.soundManager.playEffect(41, false);

			viewerPlay.matGoEffect.setEffect(this, 0, 0, 0, (byte) 0);
			aniCount = 0;
			before_state = S_RESULT;
			state = S_EVENT_EFFECT;
		} else {
			if (who == 0) {
				if (GameInfo.game_mode == GameInfo.NORMAL_MODE
						&& GameInfo.autoPlaying == 1) {

					// Auto-play for player 0 stops on its own when the win would bankrupt the
					// opponent. real_double is doubleCalculate's value times returnItemDouble(),
					// which is 1.
					long real_double = viewerPlay.doubleCalculate(WhaToo.now_player)
							* returnItemDouble();
					// Money for player 0's score plus go count at this mode's stake. It is the
					// same cal_Money call drawSEL_GOSTOP makes for the amount it displays.
					int[] winMoney = viewerPlay.cal_Money(
							(byte) 0,
							viewerPlay.matGoPlay.calculate.getScore(
									0, 0)
									+ viewerPlay.matGoPlay.calculate
											.getGoCount(0),
							GameInfo.pan_money[GameInfo.game_mode], real_double);
					// stop when the opponent would go bankrupt
					if (GameInfo.mainViewer.player[GameInfo.game_mode][1].money
							.bankruptcyCheck(winMoney)) {

						if (WhaToo.now_player == 0)
							GameInfo.soundManager.playEffect(40, false);
						else
							GameInfo.soundManager.playEffect(41, false);

						viewerPlay.matGoEffect.setEffect(this, 0, 0, 0, (byte) 0);
						aniCount = 0;
						before_state = S_RESULT;
						state = S_EVENT_EFFECT;
						return;
					}

					// ai_GoStop true means go: effect 9 runs and S_GAME_WAIT follows, where run()
					// passes the turn. False means stop, through effect 0 into S_RESULT.
					if (viewerPlay.matGoPlay.matGoAI.ai_GoStop(who,
							GameInfo.autoPlayGoStopAI)) {
						viewerPlay.matGoEffect.setEffect(this, 9, 0, 13, (byte) 1);
						before_state = S_GAME_WAIT;
						state = S_EVENT_EFFECT;
					} else {

						if (WhaToo.now_player == 0)
							GameInfo.soundManager.playEffect(40, false);
						else
							GameInfo.soundManager.playEffect(41, false);

						viewerPlay.matGoEffect.setEffect(this, 0, 0, 0, (byte) 0);
						aniCount = 0;
						before_state = S_RESULT;
						state = S_EVENT_EFFECT;
					}
				} else
					state = SEL_GOSTOP;
			} else {
				// The opponent's go/stop is always decided by ai_GoStop with the auto-play
				// setting. The go and stop paths are the same as player 0's auto-play ones.
				if (viewerPlay.matGoPlay.matGoAI.ai_GoStop(who,
						GameInfo.autoPlayGoStopAI)) {
					viewerPlay.matGoEffect.setEffect(this, 9, 0, 13, (byte) 1);
					before_state = S_GAME_WAIT;
					state = S_EVENT_EFFECT;
				} else {

					if (WhaToo.now_player == 0)
						GameInfo.soundManager.playEffect(40, false);
					else
						GameInfo.soundManager.playEffect(41, false);

					viewerPlay.matGoEffect.setEffect(this, 0, 0, 0, (byte) 0);
					aniCount = 0;
					before_state = S_RESULT;
					state = S_EVENT_EFFECT;
				}
			}
		}
	}

	void playEnd_Next(byte who) {
		// Hands the turn over before throw_count is tested, so the test sees the count after
		// turnOver runs.
		viewerPlay.turnOver(who);
		// At throw_count 10, effect 1 plays and S_PAE_PUSH follows. Otherwise the viewer moves to
		// its wait state, after the jackpot-double check shared with run()'s S_GAME_WAIT case.
		if (WhaToo.throw_count == 10) {
			viewerPlay.matGoEffect.setEffect(this, 1, 0, 10, (byte) 0);
			before_state = S_PAE_PUSH;
			state = S_EVENT_EFFECT;
		} else {
			if (WhaToo.winner == WhaToo.now_player
					&& viewerPlay.jackpotCount[GameInfo.game_mode] >= GameInfo.JACKPOT_COUNT
					&& viewerPlay.matGoPlay.calculate.getDoubleValue(0, 9) == 1
					&& WhaToo.throw_count < 3) {
				viewerPlay.jackpotDoubleAD = viewerPlay
						.getADJackpotDouble(2);
			}
			viewerPlay.setStateViewer(viewerPlay.s_WAIT);
		}

	}

	void runGAME_PLAY() {
		// Each step lasts GameInfo.speed + 1 frames. For example, speed 2 gives speedCount 1 and
		// 2, then 3 wraps to 0 and play_count rises. The switch below runs only on that wrap
		// frame, so each step's work happens once.
		speedCount++;
		if (speedCount > GameInfo.speed) {
			speedCount = 0;
			play_count++;
		}

		if (speedCount == 0) {
			switch (play_count) {
			case 0:
				break;
			case 1:
				// Step 1 checks the thrown card against the floor and arms the landing effect that
				// drawGAME_PLAY shows in steps 2 to 4.
				viewerPlay.matGoPlay.eatCheckHandWhatoo(WhaToo.now_player);
				throwEffectOn = true;
				break;
			case 2:
				// A whaToo column-0 value of 13 sends the thrown card down the S_THROW_JOKER path.
				// Step 9 and the draw code use the same test for a flipped card.
				if (WhaToo.whaToo[WhaToo.throwPae[0]][0] == 13) {
					// The turn restarts from step 0 under S_THROW_JOKER.
					play_count = 0;
					aniCount = 0;
					state = S_THROW_JOKER;
					return;
				}
				// Card 51 skips the effect checks of steps 2 and 3. Step 4 then sees the
				// effect_state left from earlier, which the event handlers reset to 0.
				if (WhaToo.throwPae[0] != 51) {
					effect_state = viewerPlay.matGoPlay
							.effectCheckHandWhatoo(WhaToo.now_player);
					if (effect_state != 0)
						handPaeEvent(WhaToo.now_player, effect_state);
				}
				break;
			case 3:
				// Step 3 resolves the throw. Its event is handled at step 4, after step 3's
				// landing frame has been drawn.
				if (WhaToo.throwPae[0] != 51) {
					effect_state = viewerPlay.matGoPlay
							.throwHandWhatoo(WhaToo.now_player);
				}
				break;
			case 4:
				if (effect_state != 0)
					handPaeEvent(WhaToo.now_player, effect_state);
				break;
			case 5:
				break;
			case 6:
				// Step 6 takes the next card from the giri pile, advances giri_pae_count past it
				// and arms the landing effect for steps 9 to 11.
				WhaToo.giriPae[0] = viewerPlay.matGoPlay.gamePae
						.getGiriPae(WhaToo.giri_pae_count);
				WhaToo.giri_pae_count++;
				viewerPlay.matGoPlay.eatCheckGiriWhatoo(WhaToo.now_player);
				throwEffectOn = true;
				break;
			case 7:
				break;
			case 8:
				break;
			case 9:
				// A joker flipped from the pile goes to S_GIRI_JOKER. runGIRI_JOKER leaves
				// play_count at 5, so the step after it is 6 again and another card is flipped.
				if (WhaToo.whaToo[WhaToo.giriPae[0]][0] == 13) {
					play_count = 5;
					aniCount = 0;
					state = S_GIRI_JOKER;
					return;
				}
				// Steps 9 to 11 repeat the hand-card pattern for the flipped card: check, resolve
				// at step 10, then handle the resolved event at step 11.
				effect_state = viewerPlay.matGoPlay
						.effectCheckGiriWhatoo(WhaToo.now_player);

				if (effect_state != 0)
					giriPaeEvent(WhaToo.now_player, effect_state);
				break;
			case 10:
				effect_state = viewerPlay.matGoPlay
						.throwGiriWhatoo(WhaToo.now_player);
				break;
			case 11:
				if (effect_state != 0)
					giriPaeEvent(WhaToo.now_player, effect_state);
				break;
			case 12:
				break;
			case 13:
				// Step 13 plays the capture sound only when the thrown or flipped card matched a
				// floor slot (99 marks no match), then saves this turn's captures.
				if (WhaToo.throwPae[1] != 99 || WhaToo.giriPae[1] != 99) {
					GameInfo.soundManager.playEffect(6, false);
				}

				viewerPlay.matGoPlay.saveGetWhaToo(WhaToo.now_player);

				// Before throw_count 9, a positive ssulCheck plays effect 18 and queues one more
				// P, which step 14 applies together with the others.
				if (WhaToo.throw_count < 9
						&& viewerPlay.matGoPlay.gamePae.ssulCheck()) {
					viewerPlay.matGoEffect.setEffect(this, 18, 0, 15, (byte) 0);
					viewerPlay.matGoPlay.moveEatPae.addP(1);
					before_state = S_GAME_PLAY;
					state = S_EVENT_EFFECT;
				}
				break;
			case 14:
				// Step 14 re-sorts the hand and the floor, updates jokbo, then applies the P count
				// queued by the events of this turn.
				viewerPlay.matGoPlay.gamePae
						.sortPlayerPae(WhaToo.now_player);
				viewerPlay.matGoPlay.gamePae.bottomPae_sort();
				viewerPlay.matGoPlay.jokBo.jokbo_Check(WhaToo.now_player);
				if (viewerPlay.matGoPlay.moveEatPae.getP() > 0) {
					// the player who is not on turn
					int otherPlayer = WhaToo.now_player == 0 ? 1
							: 0;
					// Runs when the other player still has the 9P card undecided and the queued P
					// exceeds their weighted count, with categories 3, 4 and 5 weighted 1, 2 and
					// 3. For example, counts 2, 1 and 0 give 4, so a P of 5 takes this branch.
					if (WhaToo.check_9P == otherPlayer
							&& viewerPlay.matGoPlay.moveEatPae
									.getP()
									> viewerPlay.matGoPlay.eatPae
											.getEatPaeCount(otherPlayer, 3)
											+ (viewerPlay.matGoPlay.eatPae
													.getEatPaeCount(otherPlayer,
															4) * 2)
											+ (viewerPlay.matGoPlay.eatPae
													.getEatPaeCount(otherPlayer,
															5) * 3)) {
						// The AI as the other player keeps its card (101) without being asked.
						// plus_p_Check true means cards move, and effect 30 shows them.
						if (otherPlayer != 0) {
							WhaToo.check_9P = 101;
							if (viewerPlay.matGoPlay.moveEatPae.plus_p_Check(
									WhaToo.now_player,
									viewerPlay.matGoPlay.moveEatPae.getP())) {
								viewerPlay.matGoEffect.setEffect(this, 30, 0, 4,
										(byte) 0);
								before_state = S_GAME_PLAY;
								state = S_EVENT_EFFECT;
							}
						} else {
							// before_state is set first, so both SEL_9P2 and the auto-play
							// fallback return to S_GAME_PLAY, where step 15 follows.
							win_ani = 0;
							before_state = S_GAME_PLAY;
							if (GameInfo.game_mode == GameInfo.NORMAL_MODE
									&& GameInfo.autoPlaying == 1) {
								WhaToo.check_9P = 101;
								if (viewerPlay.matGoPlay.moveEatPae
										.plus_p_Check(
												WhaToo.now_player,
												viewerPlay.matGoPlay.moveEatPae
														.getP())) {
									viewerPlay.matGoEffect.setEffect(this, 30, 0,
											4, (byte) 0);
									state = S_EVENT_EFFECT;
								} else
									state = before_state;
							} else
								state = SEL_9P2;
						}
					} else {
						// Without a pending 9P decision, the queued P is applied straight away. If
						// plus_p_Check is false, play simply continues to step 15.
						if (viewerPlay.matGoPlay.moveEatPae.plus_p_Check(
								WhaToo.now_player,
								viewerPlay.matGoPlay.moveEatPae.getP())) {
							viewerPlay.matGoEffect.setEffect(this, 30, 0, 4,
									(byte) 0);
							before_state = S_GAME_PLAY;
							state = S_EVENT_EFFECT;
						}
					}
				}

				break;
			case 15:
				// Step 15 shows at most one announcement per pass: main mission first, then sub
				// mission, then jokbo. play_count 14 makes the next step 15 again after the
				// effect, so step 16 comes only after a pass where nothing fires.
				if (viewerPlay.matGoPlay.mission
						.mainMission_Check(WhaToo.now_player)) {
					play_count = 14;
					viewerPlay.matGoEffect.setEffect(this, 31, 0, 13, (byte) 0);
					before_state = S_GAME_PLAY;
					state = S_EVENT_EFFECT;

				} else if (viewerPlay.matGoPlay.mission
						.subMission_Check(WhaToo.now_player)) {
					play_count = 14;
					viewerPlay.matGoEffect.setEffect(this, 32, 0, 13, (byte) 0);
					before_state = S_GAME_PLAY;
					state = S_EVENT_EFFECT;

				} else if (jokboEffect_Check(WhaToo.now_player)) {
					play_count = 14;
					before_state = S_GAME_PLAY;
					state = S_EVENT_EFFECT;
				}
				break;
			case 16:
				// Step 16 ends the turn. playEnd_Check either passes the turn, asks for a choice,
				// or goes to the result.
				playEnd_Check(WhaToo.now_player);
				break;
			}
		}
	}

	// Animation of a played turn: drawGAME_PLAY shows the thrown card in steps 0–4 and the card
	// from the giri pile in steps 5–11.
    // Draws one frame of the throw / flip animation; play_count selects the step.
    // A second slot of 99 means the card found no matching floor card.
    void drawGAME_PLAY(Canvas canvas, Paint paint, int x, int y){

        int sign;
        // Step 0: player 0's hand is two rows of five, 113 px apart. For example, throwPaePosi 7
        // gives column 2 (x offset 226 - 15) in the lower row (+78). The opponent's cards sit in
        // one row 72 px apart at y 0.
        if(play_count == 0) {

            if(WhaToo.now_player == 0) {
                Utils_Draw.drawImage(canvas,paint,Utils_Draw.getImageResize(viewerPlay.b_cardImg[WhaToo.throwPae[0]],150,234), x + WhaToo.playPAE_XY[0] + WhaToo.throwPaePosi % 5 * 113 - 15, y +
                        WhaToo.playPAE_XY[1] + (WhaToo.throwPaePosi < 5 ? -97 : 78), 0);
            }else
                Utils_Draw.drawImage(canvas,paint,Utils_Draw.getImageResize(viewerPlay.b_cardImg[WhaToo.throwPae[0]],150,234), x+ -357 + WhaToo.throwPaePosi
                        * 72 - 22, 0, 0);

        }else if(play_count == 1){

            // Step 1 lifts the card 100 px toward the floor: up for player 0, down for the
            // opponent, through the sign of the offset.
            sign = -1;
            if(WhaToo.now_player == 0) {
                Utils_Draw.drawImage(canvas,paint,Utils_Draw.getImageResize(viewerPlay.b_cardImg[WhaToo.throwPae[0]],150,234), x + WhaToo.playPAE_XY[0] + WhaToo.throwPaePosi % 5 * 113 - 15, y +
                        WhaToo.playPAE_XY[1] + (WhaToo.throwPaePosi < 5 ? -97 : 78) + 100 * sign, 0);
            }else
                Utils_Draw.drawImage(canvas,paint,Utils_Draw.getImageResize(viewerPlay.b_cardImg[WhaToo.throwPae[0]],150,234), x+ -357 + WhaToo.throwPaePosi
                        * 72 - 22, -100 * sign, 0);

        }else if(play_count == 2){

            sign = -1;

            // Step 2 lands the card on the matched slot throwPae[1], shifted 5 px toward the
            // thrower, with effect frame 0.
            if(WhaToo.throwPae[1] != 99){
                viewerPlay.drawM_PAE(canvas,paint,WhaToo.throwPae[0], x+ WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + (WhaToo.now_player == 0 ? 5 : -5) , y+
                        ((WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + (WhaToo.now_player == 0 ? 5 : -5)) - 0*sign), 0);
                if(throwEffectOn) {
                    Utils_Draw.drawImage(canvas, paint, throwEffectImg[0], x + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44, y + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68, 3);
                    // The sound plays only on the wrap frame because paint runs on every frame.
                    // The hit sound depends on the go count: under 3 gives sound 2, under 5 gives
                    // 3, otherwise 4.
                    if (speedCount == 0){
                        if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player) < 3)
                            GameInfo.soundManager.playEffect(2,false);
                        else if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player) < 5)
                            GameInfo.soundManager.playEffect(3,false);
                        else
                            GameInfo.soundManager.playEffect(4,false);
                    }
                }
            }else {
                // With no match, the card lands on emptyBottom with effect frame 3 and sound 1.
                if(throwEffectOn) {
                    Utils_Draw.drawImage(canvas, paint, throwEffectImg[3], x + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0] + 44, y + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1] + 68,3);
                    if (speedCount == 0) {
                        GameInfo.soundManager.playEffect(1, false);
                    }
                }

                viewerPlay.drawM_PAE(canvas,paint,WhaToo.throwPae[0], x+ WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0] + (WhaToo.now_player == 0 ? 5 : -5), y+
                        ((WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1] + (WhaToo.now_player == 0 ? 5 : -5)) - 0*sign), 0);
            }
        }else if(play_count == 3){

            // Steps 3 and 4 show effect frames 1 and 2 on a matched slot, or 4 and 5 on an empty
            // one. On an empty slot the card is redrawn there without the 5 px offset.
            sign = 1;

            if(throwEffectOn) {
                if (WhaToo.throwPae[1] != 99) {
                    Utils_Draw.drawImage(canvas, paint, throwEffectImg[1], x + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44, y + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68,3);
                } else {
                    Utils_Draw.drawImage(canvas, paint, throwEffectImg[4], x + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0] + 44, y + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1] + 68,3);
                    viewerPlay.drawM_PAE(canvas, paint, WhaToo.throwPae[0], x + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0], y+
                            (WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1] - 0*sign), 0);
                }
            }

        }else if(play_count == 4){

            if(throwEffectOn) {
                if (WhaToo.throwPae[1] != 99)
                    Utils_Draw.drawImage(canvas, paint, throwEffectImg[2], x + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44, y + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68,3);
                else {
                    Utils_Draw.drawImage(canvas, paint, throwEffectImg[5], x + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0] + 44, y + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1] + 68,3);
                    viewerPlay.drawM_PAE(canvas, paint, WhaToo.throwPae[0], x + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0], y + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1], 0);
                }
            }
        }else if(play_count == 5){

            // Steps 5 to 8 flip the top of the giri pile. Its y grows by one px for each card
            // taken: for example, length 20, item count 0 and giri_pae_count 3 give 12, so y is
            // giriPAE_XY[1] - 119.
            Utils_Draw.drawImage(canvas, paint, Utils_Draw.getImageResize(viewerPlay.b_giriCardImg[0], 134.4f, 210), x+ WhaToo.giriPAE_XY[0] - 22, y+
                    (WhaToo.giriPAE_XY[1] - 60 - (viewerPlay.matGoPlay.gamePae.getGiriPaeArrayLength() - 5 + viewerPlay.getGameItemUseCount(1) - WhaToo.giri_pae_count) - 47), 0);

            // Step 5 plays sound 6 once, on its wrap frame, as the flip starts.
            if(speedCount == 0){
                GameInfo.soundManager.playEffect(6,false);
            }

        }else if(play_count == 6){

            // Step 6 draws the narrow 63.6 px image 43 px right and 33 px higher, the midpoint of
            // the flip. Steps 7 and 8 show the card's face at the pile.
            Utils_Draw.drawImage(canvas, paint, Utils_Draw.getImageResize(viewerPlay.b_giriCardImg[1], 63.6f, 276), x+ WhaToo.giriPAE_XY[0] - 22 + 43, y+
                    (WhaToo.giriPAE_XY[1] - 60 - (viewerPlay.matGoPlay.gamePae.getGiriPaeArrayLength() - 5 + viewerPlay.getGameItemUseCount(1) - WhaToo.giri_pae_count) - 47 -33), 0);
        }
        else if(play_count == 7){

            Utils_Draw.drawImage(canvas, paint, Utils_Draw.getImageResize(viewerPlay.b_cardImg[WhaToo.giriPae[0]], 134.4f, 210), x+ WhaToo.giriPAE_XY[0] - 22, y+
                    (WhaToo.giriPAE_XY[1] - 60 - (viewerPlay.matGoPlay.gamePae.getGiriPaeArrayLength() - 5 + viewerPlay.getGameItemUseCount(1) - WhaToo.giri_pae_count)
                            - 47), 0);

        }
        else if(play_count == 8){

            Utils_Draw.drawImage(canvas, paint, Utils_Draw.getImageResize(viewerPlay.b_cardImg[WhaToo.giriPae[0]], 134.4f, 210), x+ WhaToo.giriPAE_XY[0] - 22, y+
                    (WhaToo.giriPAE_XY[1] - 60  - (viewerPlay.matGoPlay.gamePae.getGiriPaeArrayLength() - 5 - WhaToo.giri_pae_count + viewerPlay.getGameItemUseCount(1)) - 47), 0);

        }

        else if(play_count == 9) {

            // Step 9 lands the flipped card 10 px off its slot. It uses the matched slot
            // giriPae[1]; failing that, a joker (value 13) lands on the thrown card's slot when
            // that card matched; otherwise it lands on emptyBottom.
            sign = -1;

            if(WhaToo.giriPae[1] != 99) {
                viewerPlay.drawM_PAE(canvas, paint, WhaToo.giriPae[0], x+ (WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 10) , y+
                        ((WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 10) - 0*sign), 0);
                if(throwEffectOn) {
                    Utils_Draw.drawImage(canvas, paint, throwEffectImg[0], x + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, y + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, 3);
                    if(speedCount == 0) {
                        if (viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player) < 3)
                            GameInfo.soundManager.playEffect(2, false);
                        else if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player) < 5) {
                            GameInfo.soundManager.playEffect(3,false);
                        }else
                            GameInfo.soundManager.playEffect(4,false);
                    }
                }
            }else {

                // This joker case draws the same effect and sound as a normal match, but at slot
                // throwPae[1].
                if(WhaToo.whaToo[WhaToo.giriPae[0]][0] ==13 && WhaToo.throwPae[1] != 99) {

                    viewerPlay.drawM_PAE(canvas, paint, WhaToo.giriPae[0], x+ (WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 10) , y+
                            ((WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 10) - 0*sign), 0);

                    if(throwEffectOn) {
                        Utils_Draw.drawImage(canvas, paint, throwEffectImg[0], x + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44, y + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68, 3);
                        if(speedCount == 0) {
                            if (viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player) < 3)
                                GameInfo.soundManager.playEffect(2, false);
                            else if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player) < 5){
                                GameInfo.soundManager.playEffect(3, false);
                            }
                            else
                                GameInfo.soundManager.playEffect(4,false);
                        }
                    }

                }else {

                    // With no match and no joker stacking, the card lands on emptyBottom with
                    // effect frame 3 and sound 1.
                    if(throwEffectOn){
                        Utils_Draw.drawImage(canvas, paint, throwEffectImg[3], x + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0] + 44, y + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1] + 68, 3);
                        if(speedCount == 0)
                            GameInfo.soundManager.playEffect(1,false);
                    }

                    viewerPlay.drawM_PAE(canvas, paint, WhaToo.giriPae[0], x+ (WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0] + 10) , y+
                            ((WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1] + 10) - 0*sign), 0);
                }
            }
        }
        else if(play_count == 10){
            // Steps 10 and 11 use the same three-way choice as step 9, showing effect frames 1 and
            // 2, or 4 and 5 on emptyBottom.
            if(throwEffectOn) {
                if (WhaToo.giriPae[1] != 99) {
                    Utils_Draw.drawImage(canvas, paint, throwEffectImg[1], x + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, y + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68,3);
                } else if(WhaToo.whaToo[WhaToo.giriPae[0]][0] ==13 && WhaToo.throwPae[1] != 99){
                    Utils_Draw.drawImage(canvas, paint, throwEffectImg[1], x + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44, y + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68,3);
                }
                else {
                    Utils_Draw.drawImage(canvas, paint, throwEffectImg[4], x + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0] + 44, y + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1] + 68,3);
                    viewerPlay.drawM_PAE(canvas, paint, WhaToo.giriPae[0], x + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0], y+
                            WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1], 0);
                }
            }
        }else if(play_count == 11){
            if(throwEffectOn) {
                if (WhaToo.giriPae[1] != 99)
                    Utils_Draw.drawImage(canvas, paint, throwEffectImg[2], x + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, y + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68,3);
                else if(WhaToo.whaToo[WhaToo.giriPae[0]][0] ==13 && WhaToo.throwPae[1] != 99){
                    Utils_Draw.drawImage(canvas, paint, throwEffectImg[2], x + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44, y + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68,3);
                }
                else {
                    Utils_Draw.drawImage(canvas, paint, throwEffectImg[5], x + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0] + 44, y + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1] + 68,3);
                    viewerPlay.drawM_PAE(canvas, paint, WhaToo.giriPae[0], x + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0], y + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1], 0);
                }
            }
        }
    }

	//스테이트 - 조커 던지기
	void runTHROW_JOKER() {
		// aniCount rises every 4 frames (speedCount 1 to 4, wrapping after 3), and actions fire on
		// the wrap frame. At 2 the joker is saved as eaten; at 6 the hand slot is refilled; at 7
		// the view ends.
		if(++speedCount > 3)
		{
			speedCount = 0;
			aniCount++;
		}			

		if(speedCount == 0)
		{
			if(aniCount == 2) // 1. 카드가 낙하한 뒤
			{				
				// The thrown joker goes straight to the eaten cards with one extra P, which
				// aniCount 6 applies.
				eatPae_Save(WhaToo.now_player,WhaToo.throwPae[0]);
				viewerPlay.matGoPlay.moveEatPae.addP(1);				
			}
			else if(aniCount == 6) //4. 획득패 계산 후 더미 카드를 획득 
			{
				// The hand slot the joker came from is refilled with the next card from the giri
				// pile. throwPaePosi and throwPae[0] are then set to 99, after drawTHROW_JOKER has
				// finished using them at aniCount 4.
				viewerPlay.matGoPlay.gamePae.setPlayerPae(WhaToo.now_player,WhaToo.throwPaePosi,viewerPlay.matGoPlay.gamePae.getGiriPae(WhaToo.giri_pae_count));

				WhaToo.giri_pae_count++;	
				WhaToo.throwPaePosi = 99;
				WhaToo.throwPae[0] = 99;

				// Same P handling as step 14 of runGAME_PLAY, but every exit returns to
				// S_THROW_JOKER, so aniCount 7 still runs after an effect or a SEL_9P2 choice.
				if(viewerPlay.matGoPlay.moveEatPae.getP() >0)
				{
					int p = WhaToo.now_player == 0 ? 1:0;
					if(WhaToo.check_9P == p)
					{
						// The opponent's weighted count uses categories 3, 4 and 5 at weights 1, 2
						// and 3. The 9P question arises only when the P count exceeds it.
						if(viewerPlay.matGoPlay.moveEatPae.getP()> (viewerPlay.matGoPlay.eatPae.getEatPaeCount(p, 3) + (viewerPlay.matGoPlay.eatPae.getEatPaeCount(p, 4)*2)+ (viewerPlay.matGoPlay.eatPae.getEatPaeCount(p, 5)*3)))
						{
							if(p == 0) //상대방이
							{
								win_ani = 0;
								// Set before choosing the next state, so the effect, or the direct
								// fallback below, returns to S_THROW_JOKER.
								before_state = S_THROW_JOKER; 
								if(GameInfo.game_mode == GameInfo.NORMAL_MODE && GameInfo.autoPlaying == 1)
								{
									WhaToo.check_9P = 101;
									if(viewerPlay.matGoPlay.moveEatPae.plus_p_Check(WhaToo.now_player,viewerPlay.matGoPlay.moveEatPae.getP()))
									{
										viewerPlay.matGoEffect.setEffect(this,30,0,4,(byte)0);
										state = S_EVENT_EFFECT;
									}
									else
									{
										state = before_state;
									}
								}
								else
								{
									// Outside auto-play in game mode 0, SEL_9P2 handles this
									// instead of the effect.
									state = SEL_9P2;
								}
							}
							else //플레이어 자기가
							{
								// The AI as the other player keeps its card (101) without asking,
								// then the P transfer is shown if plus_p_Check allows it.
								WhaToo.check_9P = 101;
								if(viewerPlay.matGoPlay.moveEatPae.plus_p_Check(WhaToo.now_player,viewerPlay.matGoPlay.moveEatPae.getP()))
								{
									//현재 상태를 저장하고 이펙트를 실행하도록 이펙트로 이동
									viewerPlay.matGoEffect.setEffect(this,30,0,4,(byte)0);
									state = S_EVENT_EFFECT;
									before_state = S_THROW_JOKER; 
								}
							}
	    				}
						else{
							if(viewerPlay.matGoPlay.moveEatPae.plus_p_Check(WhaToo.now_player,viewerPlay.matGoPlay.moveEatPae.getP()))
	    				{
								//현재 상태를 저장하고 이펙트를 실행하도록 이펙트로 이동
								viewerPlay.matGoEffect.setEffect(this,30,0,4,(byte)0);
								state = S_EVENT_EFFECT;
								before_state = S_THROW_JOKER; 
	    				}							
						}					
				}
				else
				{					
					// No pending 9P decision: the queued P is applied directly, with effect 30
					// when plus_p_Check passes.
					if(viewerPlay.matGoPlay.moveEatPae.plus_p_Check(WhaToo.now_player,viewerPlay.matGoPlay.moveEatPae.getP()))
					{
						viewerPlay.matGoEffect.setEffect(this,30,0,4,(byte)0);
						state = S_EVENT_EFFECT;
						before_state = S_THROW_JOKER; 
					}
				}
			}
			}
			else if(aniCount == 7)
			{
				// Ends this view at the wait state after sorting the hand. This path runs none of
				// steps 3 to 16.
				aniCount = 0;
				viewerPlay.matGoPlay.gamePae.sortPlayerPae(WhaToo.now_player);
				viewerPlay.setStateViewer(viewerPlay.s_WAIT);
			}
		}

	}
	/**
	 * aniCount 0 and 1 drop the joker into column 3 of the thrower's eaten area, settling 5 px:
	 * 155 then 150 above for player 0, 115 then 110 below for the opponent.
	 */
	void drawTHROW_JOKER(Canvas g, Paint brush, int x, int y) {

		if(aniCount == 0)
		{
			if(speedCount == 0)
				GameInfo.soundManager.playEffect(6, false);
			viewerPlay.drawB_PAE(g,brush,WhaToo.throwPae[0],
					x+ (WhaToo.eatPAE_XY[0][3]),
					y+ (WhaToo.eatPAE_XY[1][WhaToo.now_player]+(WhaToo.now_player==0 ? -155 : 115)),0);
		}
		else if(aniCount == 1)
		{
			viewerPlay.drawB_PAE(g,brush,WhaToo.throwPae[0],
					x+ (WhaToo.eatPAE_XY[0][3]),
					y+ (WhaToo.eatPAE_XY[1][WhaToo.now_player]+(WhaToo.now_player!=0 ? 110 : -150)),0);
		}
		else if(aniCount == 2)
		{
			if(speedCount == 0)
				GameInfo.soundManager.playEffect(6, false);
			// aniCount 2 to 4 animate the replacement card: a back image at the pile top (same
			// height formula, with offsets -11 and -42), then 150 px toward the hand, then at the
			// hand slot.
			Utils_Draw.drawImage(g,brush,viewerPlay.b_giriCardImg[0],
					x+ (WhaToo.giriPAE_XY[0]-11),
					y+ (WhaToo.giriPAE_XY[1]-42- ((viewerPlay.matGoPlay.gamePae.getGiriPaeArrayLength()-5) + viewerPlay.getGameItemUseCount(1) - WhaToo.giri_pae_count)),0);
		}
		else if(aniCount == 3)
		{
			Utils_Draw.drawImage(g,brush,viewerPlay.b_giriCardImg[0],
					x+ (WhaToo.giriPAE_XY[0]-11),
					y+ (WhaToo.giriPAE_XY[1]-42-((viewerPlay.matGoPlay.gamePae.getGiriPaeArrayLength()-5) + viewerPlay.getGameItemUseCount(1) - WhaToo.giri_pae_count)+
							(WhaToo.now_player==0 ? 150 : -150)),0);
		}
		else if(aniCount == 4)
		{
			// Player 0's target is the slot at throwPaePosi % 5. The opponent's target is always
			// column 2 at y 0.
			if(WhaToo.now_player==0)
				Utils_Draw.drawImage(g,brush,viewerPlay.b_giriCardImg[0],x+ (WhaToo.playPAE_XY[0] + (WhaToo.throwPaePosi%5)*113)
						,y+ (WhaToo.playPAE_XY[1]-175), 0);
			else
				Utils_Draw.drawImage(g,brush,viewerPlay.b_giriCardImg[0],x+ (WhaToo.playPAE_XY[0] + 2*113),0.0F, 0);
				
				
		}

	}

	//스테이트 - 겟조커
	void runGIRI_JOKER() {
		// Uses the same 4-frame clock as runTHROW_JOKER. At aniCount 2 the joker is placed; at 4
		// play resumes.
		if(++speedCount > 3)
		{
			speedCount = 0;

			aniCount++;
		}

		if(speedCount == 0)
		{
			if(aniCount == 2)
			{
				// When the thrown card matched, the joker joins that floor slot at the first free
				// index from 2 to 6. Otherwise it is saved as eaten with one P.
				if(WhaToo.throwPae[1] != 99)
				{
					for(int i=2;i<7;i++)
					{
						if(viewerPlay.matGoPlay.gamePae.getBottomPae(WhaToo.throwPae[1], i) == 99)
						{
							viewerPlay.matGoPlay.gamePae.setBottomPae(WhaToo.throwPae[1],i,WhaToo.giriPae[0]);
							break;
						}
					}
				}
				else
				{
					eatPae_Save(WhaToo.now_player,WhaToo.giriPae[0]);
					viewerPlay.matGoPlay.moveEatPae.addP(1);
				}

			}
			else if(aniCount == 4)
			{
				// Clears giriPae[0] and leaves play_count at 5, so the next step, 6, flips a
				// replacement card from the pile.
				WhaToo.giriPae[0] = 99;
				play_count = 5;
				aniCount = 0;
				state = S_GAME_PLAY;
			}	
		}
	}

	/**
	 * When the thrown card matched, the joker is drawn on that slot with effect frames 0 to 2 and
	 * the go-count sound. Otherwise it drops into the eaten area as in drawTHROW_JOKER.
	 */
	void drawGIRI_JOKER(Canvas g, Paint brush, int x, int y) {
		if(WhaToo.throwPae[1] != 99) //정상 카드 일 경우
		{
			if(aniCount == 0)
			{
				viewerPlay.drawM_PAE(g,brush,WhaToo.giriPae[0],
						x+ (WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10),
						y+ (WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10),0);
				
				Utils_Draw.drawImage(g,brush,throwEffectImg[0],x+ (WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+44),y+ (WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+68), 3);
				
				if(speedCount == 0)
				{
					if(viewerPlay.matGoPlay.calculate.getGoCount( WhaToo.now_player)<3)
						GameInfo.soundManager.playEffect(2, false);
					else if(viewerPlay.matGoPlay.calculate.getGoCount( WhaToo.now_player)<5)
						GameInfo.soundManager.playEffect(3, false);
					else
						GameInfo.soundManager.playEffect(4, false);
				}
				
			}
			else if(aniCount == 1)
			{
				viewerPlay.drawM_PAE(g,brush,WhaToo.giriPae[0],
						x+ (WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10),
						y+ (WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10),0);
				Utils_Draw.drawImage(g,brush,throwEffectImg[1],x+ (WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+44),y+ (WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+68), 3);			
				
			}
			else if(aniCount == 2)
				Utils_Draw.drawImage(g,brush,throwEffectImg[2],x+ (WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+44),y+ (WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+68), 3);
		}
		else //카드 위치를 모를때
		{
			if(aniCount == 0)
			{
				if(speedCount == 0)
					GameInfo.soundManager.playEffect(6, false);
				viewerPlay.drawB_PAE(g,brush,WhaToo.giriPae[0],
						x+ (WhaToo.eatPAE_XY[0][3]),
						y+ (WhaToo.eatPAE_XY[1][WhaToo.now_player]+(WhaToo.now_player==0 ? -155 : 115)),0);
			}
			else if(aniCount == 1)
			{
				viewerPlay.drawB_PAE(g,brush,WhaToo.giriPae[0],
						x+ (WhaToo.eatPAE_XY[0][3]),
						y+ (WhaToo.eatPAE_XY[1][WhaToo.now_player]+(WhaToo.now_player==0 ? -150 : 110)),0);
			}
		}
	}
	
	/**
	 * The effect object advances its own frames. This view stays in S_EVENT_EFFECT until
	 * returnState restores before_state.
	 */
	void runEVENT_EFFECT() {
		viewerPlay.matGoEffect.run();
	}
	

	/**
	 * Each branch draws the board itself, since paint skips it in this state, often with a small
	 * per-frame y shift that makes it shake. matGoEffect.paint then adds the effect overlay at the
	 * end.
	 */
	void drawEVENT_EFFECT(Canvas canvas, Paint paint, int posX, int posY){
		//event player....

		if(viewerPlay.matGoEffect.isEffect((short)13)){
			// Effect 13 (flipped card, event 2) shifts the board +4 px at frame 1 and -3 px at
			// frame 2; the effect frame at slot giriPae[1] moves with it.
			if(viewerPlay.matGoEffect.returnAniCount()==1){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY+4, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY + 4, 0, false);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[1], posX + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, posY + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 4 + 68, 
						3);
			}else if(viewerPlay.matGoEffect.returnAniCount()==2){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY-3, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY - 3, 0, false);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[2], posX + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, posY + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] - 3 + 68, 
						3);
			}else{
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false);
				if(viewerPlay.matGoEffect.returnAniCount()==0){
					Utils_Draw.drawImage(canvas, paint, throwEffectImg[0], posX + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, posY + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, 
							3);
				}
			}
		}else if(viewerPlay.matGoEffect.isEffect((short)14) || viewerPlay.matGoEffect.isEffect((short)16)){
			// Effects 14 and 16 come from hand event 4. Frames 0 to 2 are drawn at slot
			// throwPae[1], 10 px in, with sound 4 on the first frame.
			viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
			viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false);
			if(viewerPlay.matGoEffect.returnAniCount()==0){
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[0], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+10, 
						3);
				if(viewerPlay.matGoEffect.returnSpeedCount()==0){
					GameInfo.soundManager.playEffect(4, false);
				}
			}else if(viewerPlay.matGoEffect.returnAniCount()==1){
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[1], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+10, 
						3);
			}else if(viewerPlay.matGoEffect.returnAniCount()==2){
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[2], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+10, 
						3);
			}
		}else if(viewerPlay.matGoEffect.isEffect((short)15) || viewerPlay.matGoEffect.isEffect((short)17)){
			// Effects 15 and 17 come from flipped-card event 4. They are drawn the same way at
			// slot giriPae[1], without the 10 px offset.
			viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
			viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false);
			if(viewerPlay.matGoEffect.returnAniCount()==0){
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[0], posX + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, posY + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, 
						3);
				if(viewerPlay.matGoEffect.returnSpeedCount()==0){
					GameInfo.soundManager.playEffect(4, false);
				}
			}else if(viewerPlay.matGoEffect.returnAniCount()==1){
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[1], posX + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, posY + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, 
						3);
			}else if(viewerPlay.matGoEffect.returnAniCount()==2){
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[2], posX + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, posY + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, 
						3);
			}
		}else if(viewerPlay.matGoEffect.isEffect((short)4)){
			// Effect 4 (third bbuck) dims the whole 720 x 1280 screen at alpha 120 from frame 1
			// and shows a window. The alpha is restored to 255 so later draws are opaque.
			viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
			viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false);
			if(viewerPlay.matGoEffect.returnAniCount()>0){
				Utils_Draw.setColor(paint, 0, 0, 0);
				paint.setAlpha(120);
				Utils_Draw.fillRect(canvas, paint, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
				paint.setAlpha(255);
				GameInfo.mainViewer.drawWindowNew1(canvas, paint, posX, posY-220, 8);
			}
		}else if(viewerPlay.matGoEffect.isEffect((short)5) || viewerPlay.matGoEffect.isEffect((short)6)
				|| viewerPlay.matGoEffect.isEffect((short)7) || viewerPlay.matGoEffect.isEffect((short)8)){
			// Effects 5 to 8 come from flipped-card event 3. The board is shifted -13 px at frame
			// 1 and +6 px at frame 2, with the effect frames at slot giriPae[1].
			if(viewerPlay.matGoEffect.returnAniCount()==0){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[0], posX + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, posY + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, 
						3);
			}else if(viewerPlay.matGoEffect.returnAniCount()==1){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY-13, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY-13, 0, false);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[1], posX + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, posY + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] - 13 + 68, 
						3);
			}else if(viewerPlay.matGoEffect.returnAniCount()==2){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY+6, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY+6, 0, false);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[2], posX + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, posY + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 6 + 68, 
						3);
			}else{
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false);
			}
			// For effects 6 to 8 only, which giriPaeEvent starts with the longer wait, a dimmed
			// window is added after frame 16.
			if((viewerPlay.matGoEffect.isEffect((short)6) || viewerPlay.matGoEffect.isEffect((short)7)
					|| viewerPlay.matGoEffect.isEffect((short)8)) && viewerPlay.matGoEffect.returnAniCount()>16){
				Utils_Draw.setColor(paint, 0, 0, 0);
				paint.setAlpha(120);
				Utils_Draw.fillRect(canvas, paint, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
				paint.setAlpha(255);
				GameInfo.mainViewer.drawWindowNew1(canvas, paint, posX, posY-220, 8);
			}
		}else if(viewerPlay.matGoEffect.isEffect((short)2)){
			// Effect 2 shows four consecutive card indices starting at (getPresidentPae(1, 0) - 1)
			// * 4, spaced 95 px. For example, a value of 3 gives cards 8 to 11.
			viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
			viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false);
			if(viewerPlay.matGoEffect.returnAniCount()>2){
				GameInfo.mainViewer.drawWindowNew1(canvas, paint, posX, posY-300, 8);
				Utils_Draw.setColor(paint, "#FCC804");
				Utils_Draw.drawString(canvas, paint, "대 통 령", posX, posY-300+10, 1, 48);
				Utils_Draw.setColor(paint, "#27282C");
				Utils_Draw.fillRoundRect(canvas, paint, posX-210, posY-300+120-20, 420, 177, 20, 20);
				
				for(int i=0;i<4;i++){
					viewerPlay.drawM_PAE(canvas, paint, (viewerPlay.matGoPlay.gamePae.getPresidentPae(1, 0)-1)*4+i, 
							posX-178-9+(95*i), posY-300+120, 0);
				}
			}
		}else if(viewerPlay.matGoEffect.isEffect((short)10)){
			// Effect 10 (hand event 2) stacks three cards on slot throwPae[1] at offsets 10, 20
			// and 30, each with its own effect frames and go-count sound.
			if(viewerPlay.matGoEffect.returnAniCount()==0){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[0], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+10, 
						3);						
				if(viewerPlay.matGoEffect.returnSpeedCount()==0){					
					if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player)<3){
						GameInfo.soundManager.playEffect(2, false);
					}else if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player)<5){
						GameInfo.soundManager.playEffect(3, false);
					}else{
						GameInfo.soundManager.playEffect(4, false);
					}	
				}
			}else if(viewerPlay.matGoEffect.returnAniCount()==1){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[1], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+10, 
						3);
			}else if(viewerPlay.matGoEffect.returnAniCount()==2){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[2], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+10, 
						3);
			}else if(viewerPlay.matGoEffect.returnAniCount()==3){
				// This draw step writes game state: the hand slot getPoktanPae(0, 0) is set to 99
				// so drawALL_PAE stops showing that card. Repeating the write on every frame of
				// the step gives the same result.
				viewerPlay.matGoPlay.gamePae.setPlayerPae(WhaToo.now_player, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 0), 99);
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+20, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[0], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+20, 
						3);						
				if(viewerPlay.matGoEffect.returnSpeedCount()==0){					
					if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player)<3){
						GameInfo.soundManager.playEffect(2, false);
					}else if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player)<5){
						GameInfo.soundManager.playEffect(3, false);
					}else{
						GameInfo.soundManager.playEffect(4, false);
					}	
				}
			}else if(viewerPlay.matGoEffect.returnAniCount()==4){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+20, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[1], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+20, 
						3);						
			}else if(viewerPlay.matGoEffect.returnAniCount()==5){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+20, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[2], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+20, 
						3);						
			}else if(viewerPlay.matGoEffect.returnAniCount()==6){
				// Second hand slot, getPoktanPae(1, 0), is cleared the same way as the third card
				// joins the stack.
				viewerPlay.matGoPlay.gamePae.setPlayerPae(WhaToo.now_player, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 0), 99);
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+20, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+30, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+30, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[0], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 30, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+30, 
						3);						
				if(viewerPlay.matGoEffect.returnSpeedCount()==0){					
					if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player)<3){
						GameInfo.soundManager.playEffect(2, false);
					}else if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player)<5){
						GameInfo.soundManager.playEffect(3, false);
					}else{
						GameInfo.soundManager.playEffect(4, false);
					}	
				}
			}else if(viewerPlay.matGoEffect.returnAniCount()==7){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+20, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+30, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+30, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[1], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 30, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+30, 
						3);						
			}else if(viewerPlay.matGoEffect.returnAniCount()==8){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+20, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+30, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+30, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[2], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 30, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+30, 
						3);						
			}else if(viewerPlay.matGoEffect.returnAniCount()==9){
				// Frames 9 and 10 shift the stack -8 px and then +7 px; from frame 11 it rests
				// unshifted.
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY-8, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY-8, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10-8, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+20-8, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+30, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+30-8, 0);
			}else if(viewerPlay.matGoEffect.returnAniCount()==10){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY+7, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY+7, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10+7, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+20+7, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+30, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+30+7, 0);
			}else if(viewerPlay.matGoEffect.returnAniCount()>=11){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(2, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(1, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+20, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+30, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+30, 0);
			}
		}else if(viewerPlay.matGoEffect.isEffect((short)11)){
			// Effect 11 (hand event 1) is the two-card version: the thrown card at +10 px and
			// getPoktanPae(0, 1) at +20 px.
			if(viewerPlay.matGoEffect.returnAniCount()==0){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, WhaToo.throwPae[0], 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[0], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+10, 
						3);						
				if(viewerPlay.matGoEffect.returnSpeedCount()==0){					
					if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player)<3){
						GameInfo.soundManager.playEffect(2, false);
					}else if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player)<5){
						GameInfo.soundManager.playEffect(3, false);
					}else{
						GameInfo.soundManager.playEffect(4, false);
					}	
				}
			}else if(viewerPlay.matGoEffect.returnAniCount()==1){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, WhaToo.throwPae[0], 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[1], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+10, 
						3);
			}else if(viewerPlay.matGoEffect.returnAniCount()==2){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, WhaToo.throwPae[0], 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[2], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+10, 
						3);
			}else if(viewerPlay.matGoEffect.returnAniCount()==3){
				// Clears hand slot getPoktanPae(0, 0) to 99 from this frame on, as effect 10 does.
				viewerPlay.matGoPlay.gamePae.setPlayerPae(WhaToo.now_player, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 0), 99);
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false);
				viewerPlay.drawM_PAE(canvas, paint, WhaToo.throwPae[0], 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+20, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[0], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+20, 
						3);						
				if(viewerPlay.matGoEffect.returnSpeedCount()==0){					
					if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player)<3){
						GameInfo.soundManager.playEffect(2, false);
					}else if(viewerPlay.matGoPlay.calculate.getGoCount(WhaToo.now_player)<5){
						GameInfo.soundManager.playEffect(3, false);
					}else{
						GameInfo.soundManager.playEffect(4, false);
					}	
				}
			}else if(viewerPlay.matGoEffect.returnAniCount()==4){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, WhaToo.throwPae[0], 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+20, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[1], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+20, 
						3);						
			}else if(viewerPlay.matGoEffect.returnAniCount()==5){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, WhaToo.throwPae[0], 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+20, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[2], posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0] + 44 + 20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1] + 68+20, 
						3);						
			}else if(viewerPlay.matGoEffect.returnAniCount()==6){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY-8, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY-8, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, WhaToo.throwPae[0], 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10-8, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+20-8, 0);
				
			}else if(viewerPlay.matGoEffect.returnAniCount()==7){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY+7, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY+7, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, WhaToo.throwPae[0], 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10+7, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+20+7, 0);				
			}else if(viewerPlay.matGoEffect.returnAniCount()>=8){
				viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
				viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
				viewerPlay.drawM_PAE(canvas, paint, WhaToo.throwPae[0], 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+10, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+10, 0);
				viewerPlay.drawM_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(0, 1), 
						posX + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][0]+20, posY + WhaToo.bottomPAE_XY[WhaToo.throwPae[1]][1]+20, 0);				
			}
		}else if(viewerPlay.matGoEffect.isEffect((short)30)){
			viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
			viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
			// Effect 30 moves each queued card, skipping 99 entries, toward the eaten area,
			// stacked 25 px apart. For player 0 the offset goes -368, -293, -220, then stays at
			// -147. For the opponent it is 342, 267, 194, then 121.
			for(int i=0;i<viewerPlay.matGoPlay.moveEatPae.getPlusPLength();i++){
				if(viewerPlay.matGoPlay.moveEatPae.getPlusP(i)!=99){
					if(viewerPlay.matGoEffect.returnAniCount()==1){
						if(WhaToo.now_player==0){
							viewerPlay.drawB_PAE(canvas, paint, viewerPlay.matGoPlay.moveEatPae.getPlusP(i), 
									posX+WhaToo.eatPAE_XY[0][3], posY+WhaToo.eatPAE_XY[1][0]+(-368-(i*25)), 0);
						}else{
							viewerPlay.drawB_PAE(canvas, paint, viewerPlay.matGoPlay.moveEatPae.getPlusP(i), 
									posX+WhaToo.eatPAE_XY[0][3], posY+WhaToo.eatPAE_XY[1][WhaToo.now_player]+(342+(i*25)), 0);
						}
					}else if(viewerPlay.matGoEffect.returnAniCount()==2){
						if(WhaToo.now_player==0){
							viewerPlay.drawB_PAE(canvas, paint, viewerPlay.matGoPlay.moveEatPae.getPlusP(i), 
									posX+WhaToo.eatPAE_XY[0][3], posY+WhaToo.eatPAE_XY[1][0]+(-293-(i*25)), 0);
						}else{
							viewerPlay.drawB_PAE(canvas, paint, viewerPlay.matGoPlay.moveEatPae.getPlusP(i), 
									posX+WhaToo.eatPAE_XY[0][3], posY+WhaToo.eatPAE_XY[1][WhaToo.now_player]+(267+(i*25)), 0);
						}
					}else if(viewerPlay.matGoEffect.returnAniCount()==3){
						if(WhaToo.now_player==0){
							viewerPlay.drawB_PAE(canvas, paint, viewerPlay.matGoPlay.moveEatPae.getPlusP(i), 
									posX+WhaToo.eatPAE_XY[0][3], posY+WhaToo.eatPAE_XY[1][0]+(-220-(i*25)), 0);
						}else{
							viewerPlay.drawB_PAE(canvas, paint, viewerPlay.matGoPlay.moveEatPae.getPlusP(i), 
									posX+WhaToo.eatPAE_XY[0][3], posY+WhaToo.eatPAE_XY[1][WhaToo.now_player]+(194+(i*25)), 0);
						}
					}else if(viewerPlay.matGoEffect.returnAniCount()>=4){
						if(WhaToo.now_player==0){
							viewerPlay.drawB_PAE(canvas, paint, viewerPlay.matGoPlay.moveEatPae.getPlusP(i), 
									posX+WhaToo.eatPAE_XY[0][3], posY+WhaToo.eatPAE_XY[1][0]+(-147-(i*25)), 0);
						}else{
							viewerPlay.drawB_PAE(canvas, paint, viewerPlay.matGoPlay.moveEatPae.getPlusP(i), 
									posX+WhaToo.eatPAE_XY[0][3], posY+WhaToo.eatPAE_XY[1][WhaToo.now_player]+(121+(i*25)), 0);
						}
					}
						
				}
			}
		}else if(viewerPlay.matGoEffect.isEffect((short)31)){
			viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
			viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
			Utils_Draw.setColor(paint, 0, 0, 0);
			paint.setAlpha(120);
			Utils_Draw.fillRect(canvas, paint, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
			paint.setAlpha(255);
			
			// Effects 31 and 32 slide the mission window in from 500 px to the right. The offset
			// is 100 at frame 1, -100 at frame 2, and 0 from frame 3, so the window overshoots and
			// settles.
			int addValue=500;
			if(viewerPlay.matGoEffect.returnAniCount()==1){
				addValue=100;
			}else if(viewerPlay.matGoEffect.returnAniCount()==2){
				addValue=-100;
			}else if(viewerPlay.matGoEffect.returnAniCount()>=3){
				addValue=0;
			}
			GameInfo.mainViewer.drawWindowNew1(canvas, paint, posX+addValue, posY-400, 11);
			
			Utils_Draw.setColor(paint, "#FCC804");
			Utils_Draw.drawString(canvas, paint, "미션 성공", posX+addValue, posY-400+10, 1, 48);
			
			Utils_Draw.setColor(paint, "#FCC804");
			Utils_Draw.drawString(canvas, paint, "메인미션", (posX+addValue)-200, posY-245-50, 0, 40);
			Utils_Draw.setColor(paint, "#27282C");
			Utils_Draw.fillRoundRect(canvas, paint, (posX+addValue)-230, posY-220-20, 460, 177, 20, 20);
			
			// Four main-mission cards are drawn 73 px apart at scale 0.794, with the mission's
			// double value drawn beside them.
			for(int i=0;i<4;i++){
				Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.b_cardImg[viewerPlay.matGoPlay.mission.getMainMissionPae(i, 0)], ((posX+addValue)-200)+(73*i), posY-220, 
						0, 0, 0.794f, 0.794f);
			}
			
			Utils_Draw.drawImage(canvas, paint, viewerPlay.newMissionImg[0], (posX+addValue)+120, 
					        posY-220+40+10, 0);
			Utils_Draw.drawNUMBER(canvas, paint, GameInfo.mainViewer.numberImg[7], 
					viewerPlay.matGoPlay.mission.getMainMissionDouble(0), (posX+addValue)+120+45, posY-220+40, 1, 0);
		}else if(viewerPlay.matGoEffect.isEffect((short)32)){
			viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
			viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
			Utils_Draw.setColor(paint, 0, 0, 0);
			paint.setAlpha(120);
			Utils_Draw.fillRect(canvas, paint, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
			paint.setAlpha(255);
			
			int addValue=500;
			if(viewerPlay.matGoEffect.returnAniCount()==1){
				addValue=100;
			}else if(viewerPlay.matGoEffect.returnAniCount()==2){
				addValue=-100;
			}else if(viewerPlay.matGoEffect.returnAniCount()>=3){
				addValue=0;
			}
			GameInfo.mainViewer.drawWindowNew1(canvas, paint, posX+addValue, posY-400, 11);
			
			Utils_Draw.setColor(paint, "#FCC804");
			Utils_Draw.drawString(canvas, paint, "미션 성공", posX+addValue, posY-400+10, 1, 48);
			
			Utils_Draw.setColor(paint, "#C1C6CA");
			Utils_Draw.drawString(canvas, paint, "서브미션", (posX+addValue)-200, posY-245-50, 0, 40);
			Utils_Draw.setColor(paint, "#27282C");
			Utils_Draw.fillRoundRect(canvas, paint, (posX+addValue)-230, posY-220-20, 460, 177, 20, 20);
			
			// Three sub-mission cards are drawn 109 px apart, using the sub-mission image and
			// number set.
			for(int i=0;i<3;i++){
				Utils_Draw.drawImageHandle(canvas, paint, viewerPlay.b_cardImg[viewerPlay.matGoPlay.mission.getSubMissionPae(i, 0)], ((posX+addValue)-200)+(109*i), posY-220, 
						0, 0, 0.794f, 0.794f);
			}
			
			Utils_Draw.drawImage(canvas, paint, viewerPlay.newMissionImg[1], (posX+addValue)+120, 
			        posY-220+40+10, 0);
			Utils_Draw.drawNUMBER(canvas, paint, GameInfo.mainViewer.numberImg[8], 
					viewerPlay.matGoPlay.mission.getSubMissionDouble(0), (posX+addValue)+120+45, posY-220+40, 1, 0);
		}else if(viewerPlay.matGoEffect.isEffect((short)12)){
			viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
			viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false);
			if(viewerPlay.matGoEffect.returnAniCount()==0){
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[0], posX + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, posY + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, 
						3);						
			}else if(viewerPlay.matGoEffect.returnAniCount()==1){
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[1], posX + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, posY + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, 
						3);
			}else if(viewerPlay.matGoEffect.returnAniCount()==2){
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[2], posX + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][0] + 44, posY + WhaToo.bottomPAE_XY[WhaToo.giriPae[1]][1] + 68, 
						3);
			}
		}else if(viewerPlay.matGoEffect.isEffect((short)3)){
			viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
			viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false); 
			// Effect 3 (hand event 3) dims the screen until frame 13 and slides the three
			// getPoktanPae cards. Their x offset runs 350, 100, -120, 60, -20, 10, then 0 from
			// frame 7, a damped swing.
			if(viewerPlay.matGoEffect.returnAniCount()<=13){
				Utils_Draw.setColor(paint, 0, 0, 0);
				paint.setAlpha(120);
				Utils_Draw.fillRect(canvas, paint, GameInfo.cX-360, GameInfo.cY-640, 720, 1280);
				paint.setAlpha(255);
			}
			
			if(viewerPlay.matGoEffect.returnAniCount()==1){
				GameInfo.mainViewer.drawWindowNew1(canvas, paint, posX, posY-260, 10);
				Utils_Draw.setColor(paint, "#FCC804");
				Utils_Draw.drawString(canvas, paint, "흔들었어요~", posX, posY-260+10, 1, 48);
				
				for(int i=0;i<3;i++){
					viewerPlay.drawB_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(i, 1), 
							(posX-50)+350-112-6+(118*i), (posY-110-70-71)+124, 0);
				}
			}else if(viewerPlay.matGoEffect.returnAniCount()==2){
				GameInfo.mainViewer.drawWindowNew1(canvas, paint, posX, posY-260, 10);
				Utils_Draw.setColor(paint, "#FCC804");
				Utils_Draw.drawString(canvas, paint, "흔들었어요~", posX, posY-260+10, 1, 48);

				for(int i=0;i<3;i++){
					viewerPlay.drawB_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(i, 1), 
							(posX-50)+100-112-6+(118*i), (posY-110-70-71)+124, 0);
				}
			}else if(viewerPlay.matGoEffect.returnAniCount()>=3 && viewerPlay.matGoEffect.returnAniCount()<13){
				GameInfo.mainViewer.drawWindowNew1(canvas, paint, posX, posY-260, 10);
				Utils_Draw.setColor(paint, "#FCC804");
				Utils_Draw.drawString(canvas, paint, "흔들었어요~", posX, posY-260+10, 1, 48);
				
				if(viewerPlay.matGoEffect.returnAniCount()==3){
					for(int i=0;i<3;i++){
						viewerPlay.drawB_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(i, 1), 
								(posX-50)-120-112-6+(118*i), (posY-110-70-71)+124, 0);
					}
				}else if(viewerPlay.matGoEffect.returnAniCount()==4){
					for(int i=0;i<3;i++){
						viewerPlay.drawB_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(i, 1), 
								(posX-50)+60-112-6+(118*i), (posY-110-70-71)+124, 0);
					}
				}else if(viewerPlay.matGoEffect.returnAniCount()==5){
					for(int i=0;i<3;i++){
						viewerPlay.drawB_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(i, 1), 
								(posX-50)-20-112-6+(118*i), (posY-110-70-71)+124, 0);
					}
				}else if(viewerPlay.matGoEffect.returnAniCount()==6){
					for(int i=0;i<3;i++){
						viewerPlay.drawB_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(i, 1), 
								(posX-50)+10-112-6+(118*i), (posY-110-70-71)+124, 0);
					}
				}else if(viewerPlay.matGoEffect.returnAniCount()>=7){
					for(int i=0;i<3;i++){
						viewerPlay.drawB_PAE(canvas, paint, viewerPlay.matGoPlay.gamePae.getPoktanPae(i, 1), 
								(posX-50)-112-6+(118*i), (posY-110-70-71)+124, 0);
					}
				}
			}else if(viewerPlay.matGoEffect.returnAniCount()==15){
				// Frames 15 to 17 land the thrown card on emptyBottom with effect frames 3 to 5
				// and sound 1. This is the same landing drawGAME_PLAY shows for a card with no
				// match.
				viewerPlay.drawM_PAE(canvas, paint, WhaToo.throwPae[0], 
						posX + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0]+5, posY + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1]+5, 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[3], posX + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0] + 44, posY + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1] + 68, 
						3);	
				if(viewerPlay.matGoEffect.returnSpeedCount()==0){
					GameInfo.soundManager.playEffect(1, false);
				}
			}else if(viewerPlay.matGoEffect.returnAniCount()==16){
				viewerPlay.drawM_PAE(canvas, paint, WhaToo.throwPae[0], 
						posX +WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0], posY + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1], 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[4], posX + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0] + 44, posY + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1] + 68, 
						3);	
			}else if(viewerPlay.matGoEffect.returnAniCount()==17){
				viewerPlay.drawM_PAE(canvas, paint, WhaToo.throwPae[0], 
						posX + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0], posY + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1], 0);
				Utils_Draw.drawImage(canvas, paint, throwEffectImg[5], posX + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][0] + 44, posY + WhaToo.bottomPAE_XY[WhaToo.emptyBottom][1] + 68, 
						3);	
			}
		}else if(viewerPlay.matGoEffect.isEffect((short)19) || viewerPlay.matGoEffect.isEffect((short)20)
				|| viewerPlay.matGoEffect.isEffect((short)21) || viewerPlay.matGoEffect.isEffect((short)22)){
			viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
			viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false);
			if(viewerPlay.matGoEffect.returnAniCount()>0){
				// Effects 19 to 22 highlight a box over the thrower's eaten area: column 1 for
				// effect 19, column 2 otherwise. The box sits 116 px above the row for player 0,
				// or 106 px below it for the opponent.
				int eatAddPosX=0;
				int eatAddPosY=0;
				if(viewerPlay.matGoEffect.isEffect((short)19)){
					eatAddPosX = WhaToo.eatPAE_XY[0][1];
				}else{
					eatAddPosX = WhaToo.eatPAE_XY[0][2];
				}
				
				if(WhaToo.now_player==0){
					eatAddPosY=WhaToo.eatPAE_XY[1][WhaToo.now_player]+(-116);
				}else{
					eatAddPosY=WhaToo.eatPAE_XY[1][WhaToo.now_player]+106;
				}
				
				
				Utils_Draw.setColor(paint, 0, 0, 0);
				paint.setAlpha(120);
				Utils_Draw.fillRect(canvas, paint, posX+eatAddPosX, posY+eatAddPosY,146,114);
				paint.setAlpha(255);
				
				//짝수 프레임마다 깜빡임 표시
				if(viewerPlay.matGoEffect.returnAniCount()==2 || viewerPlay.matGoEffect.returnAniCount()==4
						|| viewerPlay.matGoEffect.returnAniCount()==6 || viewerPlay.matGoEffect.returnAniCount()==8){
					
					Utils_Draw.setColor(paint, 255, 255, 0);
					Utils_Draw.fillRect(canvas, paint, posX+eatAddPosX+2, posY+eatAddPosY+2,142,110);
					
				}
				
				
				// Only the listed card indices are redrawn inside the box, 69 px apart, so the box
				// shows just the cards belonging to that effect's set.
				int eatPaeCount = 0;
				if(viewerPlay.matGoEffect.isEffect((short)19)){
					for(int i=0;i<viewerPlay.matGoPlay.eatPae.getEatPaeCount(WhaToo.now_player, 1);i++){
						if(viewerPlay.matGoPlay.eatPae.getTenEatPaeNum(WhaToo.now_player, i)==4 || viewerPlay.matGoPlay.eatPae.getTenEatPaeNum(WhaToo.now_player, i)==12
							|| viewerPlay.matGoPlay.eatPae.getTenEatPaeNum(WhaToo.now_player, i)==29){
							viewerPlay.drawS_PAE(canvas, paint, viewerPlay.matGoPlay.eatPae.getTenEatPaeNum(WhaToo.now_player, i), posX+eatAddPosX+5+eatPaeCount*69, posY+eatAddPosY+5, 0);
							eatPaeCount++;
						}
					}
				}else{
					for(int i=0;i<viewerPlay.matGoPlay.eatPae.getEatPaeCount(WhaToo.now_player, 2);i++){
						
						if(viewerPlay.matGoEffect.isEffect((short)20)){
							if(viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i)==21 || viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i)==33
									|| viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i)==37){
								viewerPlay.drawS_PAE(canvas, paint, viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i), posX+eatAddPosX+5+eatPaeCount*69, posY+eatAddPosY+5, 0);
								eatPaeCount++;
							}
						}else if(viewerPlay.matGoEffect.isEffect((short)21)){
							if(viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i)==1 || viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i)==5
									|| viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i)==9){
								viewerPlay.drawS_PAE(canvas, paint, viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i), posX+eatAddPosX+5+eatPaeCount*69, posY+eatAddPosY+5, 0);
								eatPaeCount++;
							}
						}else if(viewerPlay.matGoEffect.isEffect((short)22)){
							if(viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i)==13 || viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i)==17
									|| viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i)==25){
								viewerPlay.drawS_PAE(canvas, paint, viewerPlay.matGoPlay.eatPae.getFiveEatPaeNum(WhaToo.now_player, i), posX+eatAddPosX+5+eatPaeCount*69, posY+eatAddPosY+5, 0);
								eatPaeCount++;
							}
						}
						
						
					}
				}
			}
		}else{
			// Any other effect, including 0, 1, 9, 18 and 23 to 29, draws the plain board and
			// leaves the visuals to matGoEffect.paint.
			viewerPlay.drawBOTTOM_PAN(canvas, paint, posX, posY, 2);
			viewerPlay.drawALL_PAE(canvas, paint, posX, posY, 0, false);
		}

		// Drawn last so the effect overlay sits above the board, the cards and any window drawn
		// above.
		viewerPlay.matGoEffect.paint(canvas, paint);
	}

	/**
	 * Blink clock for the selection screens. aniCount cycles 0 to 7, each value held for 4 frames.
	 */
	void runSEL_PAE(){
		speedCount++;
		if(speedCount>3){
			speedCount=0;
			aniCount++;
		}
		// Drawers test aniCount % 4 != 0, so blinking items are hidden at 0 and 4: 8 of every 32
		// frames.
		if(aniCount>7)aniCount=0;
	}
	
	/**
	 * In board view only the blinking touch prompt is drawn; otherwise the full go/stop window is
	 * drawn over a dimmed screen.
	 */
	void drawSEL_GOSTOP(Canvas g, Paint g2D, int x, int y){		
		if(bottomPaeView==false){
			Utils_Draw.setColor(g2D, 0, 0, 0);
			g2D.setAlpha(120);
			Utils_Draw.fillRect(g, g2D, GameInfo.cX-360, GameInfo.cY-640, 720.0F, 1280.0F);
			g2D.setAlpha(255);
			// The amount shown comes from the same cal_Money call that auto-play uses for its
			// bankruptcy check. returnItemDouble() keeps the factor at 1.
			long result = viewerPlay.doubleCalculate(WhaToo.now_player)
					* returnItemDouble();
			// Unit suffixes, with unit[12] empty for the lowest group. count indexes this table,
			// and count + 1 gives the unit of the next lower group.
			String[] unit = { "극", "재", "정", "간", "구", "양", "자", "해", "경", "조", "억",
					"만", "" };
			int count = 12;
			int[] winMoney = viewerPlay.cal_Money((byte) 0,
					viewerPlay.matGoPlay.calculate.getScore(0,0)
							+ viewerPlay.matGoPlay.calculate.getGoCount(0),
					GameInfo.pan_money[GameInfo.game_mode], result);
			long money1 = 0, money2 = 0;
			// Scans groups from the highest index down. The first non-zero group above index 0
			// supplies money1, the group below it supplies money2, and count = length - 1 - i. For
			// example, with 13 groups, [1] = 3 and [0] = 5000 give money1 3 with unit[11] and
			// money2 5000 with unit[12].
			for (int i = winMoney.length - 1; i >= 0; i--) {
				if (winMoney[i] > 0) {
					if (i > 0) {
						money1 = winMoney[i];
						money2 = winMoney[i - 1];
						count = winMoney.length - 1 - i;
						break;
					} else {
						money1 = winMoney[i];
						count = winMoney.length - 1 - i;
					}
				}
			}
			GameInfo.mainViewer.drawWindowNew1(g, g2D, x, y-360, 16);
			Utils_Draw.setColor(g2D, "#FCC804");
			Utils_Draw.drawString(g, g2D,"스톱시 획득 금액", x, y-360+10, 1, 48);
			Utils_Draw.setColor(g2D, "#27282C");
			Utils_Draw.fillRoundRect(g, g2D, x-210, y-360+120-20, 420.0F, 177.0F, 20.0F, 20.0F);
			Utils_Draw.setColor(g2D, "#FCC804");
			// If every group is zero, money1 and money2 stay 0 and count stays 12, so this branch
			// prints 0 with unit[12].
			if(money1 == 0){
				Utils_Draw.drawString(g, g2D,money2+unit[count]+"냥", x, y-360+150, 1, 40);
			}else{
				if(money2 == 0){
					Utils_Draw.drawString(g, g2D,money1+unit[count]+"냥", x, y-360+150, 1, 40);
				}else{
					Utils_Draw.drawString(g, g2D,money1+unit[count]+" "+money2+unit[count+1]+"냥", x, y-360+150, 1, 40);
				}
			}
			// The warning blinks with the selection clock while cal_Money's result would bankrupt
			// the opponent.
			if(GameInfo.mainViewer.player[GameInfo.game_mode][1].money.bankruptcyCheck(winMoney)){
				if(aniCount%4!=0){
					Utils_Draw.setColor(g2D, "#A9322A");
					Utils_Draw.drawString(g, g2D,"상대방 파산 가능!", x, y-360+150+60, 1, 34);
				}
			}
			
			// The go card is centred at x - 115 and the stop card at x + 115, both at y + 10.
			// pressedSEL_GOSTOP tests 114 x 70 half-extents around these centres.
			Utils_Draw.drawImage(g, g2D, viewerPlay.selectCardImg[0],
			x-115, y-360+370,
			3);
			Utils_Draw.setColor(g2D, "#A9322A");
			Utils_Draw.drawString(g, g2D,"고", x-115, y-360+370-16, 3, 70);
			
			Utils_Draw.drawImage(g, g2D, viewerPlay.selectCardImg[1],
					x+115, y-360+370,
					3);
			Utils_Draw.setColor(g2D, "#000000");
			Utils_Draw.drawString(g, g2D,"스톱", x+115, y-360+370-16, 3, 70);
			// The board-view button is drawn at y + 130. pressedSEL_GOSTOP tests cX ± 140 and cY +
			// 130 to cY + 200 for it.
			GameInfo.mainViewer.drawButton(g, g2D, GameInfo.mainViewer.button69Img2, x-139, y+130, 20);
			Utils_Draw.setColor(g2D, "#000000");
			Utils_Draw.drawString(g, g2D,"바닥패보기", x, y+130+10, 1, 30);
			return;
		}else{
			if(aniCount%4!=0){
				Utils_Draw.drawImage(g,g2D,viewerPlay.touchScreenImg, x, y-155, 3);
			}
		}
	}
	
	void pressedSEL_GOSTOP(float x, float y) {
		if (bottomPaeView) {//바닥패 보기
			// The band for the opponent's row runs from eatPAE_XY[1][1] to 144 px below it; the
			// band for player 0's row runs from 40 px above eatPAE_XY[1][0] to 104 px below it.
			// Any other tap closes the board view.
			if(y>GameInfo.cY + WhaToo.eatPAE_XY[1][1] && y < GameInfo.cY + WhaToo.eatPAE_XY[1][1] + 104+40) {
				selectEatPae = 1;
				state = S_EAT_PAE_VIEW;
				GameInfo.soundManager.playFirstEffect(1, false);
			}else if (y > GameInfo.cY + WhaToo.eatPAE_XY[1][0]-40
					&& y < GameInfo.cY + WhaToo.eatPAE_XY[1][0] + 104) {
				selectEatPae = 0;
				state = S_EAT_PAE_VIEW;
				GameInfo.soundManager.playFirstEffect(1, false);
			}else{
				win_ani = 0;
				bottomPaeView = false;
				GameInfo.soundManager.playFirstEffect(2, false);
			}
		} else {
			// The board-view band (cY + 130 to cY + 200) lies below the go/stop band (cY - 60 to
			// cY + 80), so at most one of these tests can match a tap.
			if (x > GameInfo.cX - 140 && x < GameInfo.cX + 140
					&& y > GameInfo.cY + 130 && y < GameInfo.cY + 130 + 70) {
				bottomPaeView = true;// 바닥패 보기 버튼
				GameInfo.soundManager.playFirstEffect(1, false);
			}else if(x>GameInfo.cX - 115 - 114 && x < GameInfo.cX - 115 + 114
					&& y > GameInfo.cY -360 + 370 - 70 && y < GameInfo.cY -360 + 370 + 70){
				// 고 선택
				viewerPlay.matGoEffect.setEffect(this, 9, 0,
						13, (byte) 0);
				// Go and stop both enter S_EVENT_EFFECT. Only before_state (S_GAME_WAIT for go, S_RESULT for stop) tells
				// them apart afterwards.
				before_state = S_GAME_WAIT;
				state = S_EVENT_EFFECT;
			}else if(x>GameInfo.cX + 115 - 114 && x < GameInfo.cX + 115 + 114
					&& y > GameInfo.cY -360 + 370 - 70 && y < GameInfo.cY -360 + 370 + 70){
				// 스톱 선택
				GameInfo.soundManager.playEffect(40, false);
				// Stop uses sound 40 and effect 0 into S_RESULT, the same path the stop branches
				// of playEnd_Select take for player 0.
				viewerPlay.matGoEffect.setEffect(this, 0, 0,
						0, (byte) 0);
				aniCount = 0;
				before_state = S_RESULT;
				state = S_EVENT_EFFECT;
			}
		}
	}
	
	/**
	 * Shows card 32 between the two choices. The right-hand choice moves that same card index with
	 * move_9P.
	 */
	void drawSEL_9P(Canvas g, Paint g2D, int x, int y){
		if(bottomPaeView==false){
			Utils_Draw.setColor(g2D, 0, 0, 0);
			g2D.setAlpha(120);
			Utils_Draw.fillRect(g, g2D, GameInfo.cX-360, GameInfo.cY-640, 720.0F, 1280.0F);
			g2D.setAlpha(255);
			
			GameInfo.mainViewer.drawWindowNew1(g, g2D, x, y-320, 12);
			Utils_Draw.setColor(g2D, "#FCC804");
			Utils_Draw.drawString(g, g2D,"국진을 뭘로 쓸까요?", x, y-320+10, 1, 48);
			Utils_Draw.setColor(g2D, "#27282C");
			Utils_Draw.fillRoundRect(g, g2D, x-56-20, (y-310)+130-20, 152.0F, 215.0F, 20.0F, 20.0F);
			// Card 32 is drawn centred at cX, 180 px above cY. pressedSEL_9P1 and pressedSEL_9P2
			// place their two choice bands to its left and right.
			viewerPlay.drawB_PAE(g, g2D, 32, GameInfo.cX, GameInfo.cY-310+130, 1);
			Utils_Draw.drawImage(g, g2D, viewerPlay.selectCardImg[2],
			x-150, (y-310)+130+90,
			3);
			Utils_Draw.drawImage(g, g2D, viewerPlay.selectCardImg[2],
					x+150, (y-310)+130+90,
					3);
			
			Utils_Draw.setColor(g2D, "#A9322A");
			Utils_Draw.drawString(g, g2D,"열", x-150, (y-310)+130+75, 3, 70);
			Utils_Draw.drawString(g, g2D,"피", x+150, (y-310)+130+75, 3, 70);
			
			GameInfo.mainViewer.drawButton(g, g2D, GameInfo.mainViewer.button69Img2, x-139, y+100, 20);
			Utils_Draw.setColor(g2D, "#000000");
			Utils_Draw.drawString(g, g2D,"바닥패보기", x, y+100+10, 1, 30);
		}else{
			if(aniCount%4!=0){
				Utils_Draw.drawImage(g,g2D,viewerPlay.touchScreenImg, x, y-155, 3);
			}
		}
	}
	
	void pressedSEL_9P1(float x, float y) {
		if (bottomPaeView) {//바닥패 보기
			win_ani = 0;
			bottomPaeView = false;
			GameInfo.soundManager.playFirstEffect(2, false);
		} else {
			// The board-view band is cX ± 120, cY + 100 to cY + 170. The left and right choices
			// are 130 px wide bands centred 150 px either side of cX.
			if (x > GameInfo.cX - 120 && x < GameInfo.cX + 120
					&& y > GameInfo.cY +100 && y < GameInfo.cY +100 + 70) {
				bottomPaeView = true;// 바닥패 보기 버튼
				GameInfo.soundManager.playFirstEffect(1, false);
			} else if (x > GameInfo.cX - 150-65 && x < GameInfo.cX - 150+65
				&& y > GameInfo.cY - 330 + 130 + 90-85 && y < GameInfo.cY - 330 + 130 + 90+85) {
				WhaToo.check_9P = 101;// 9월을 국진으로 처리
				// Returns to S_GAME_PLAY at play_count 15, so the next step re-runs playEnd_Check
				// with check_9P settled.
				state = S_GAME_PLAY;
				GameInfo.soundManager.playFirstEffect(0, false);
			} else if (x > GameInfo.cX + 150-65 && x < GameInfo.cX + 150+65
					&& y > GameInfo.cY - 330 + 120 + 100-85 && y < GameInfo.cY - 330 + 120 + 100+85) {
					viewerPlay.matGoPlay.moveEatPae.move_9P((byte) 0);// 국진을 피로 사용
					eatPae_Save((byte) 0, (byte) 32);
					WhaToo.check_9P = 100;
					state = S_GAME_PLAY;
					GameInfo.soundManager.playFirstEffect(0, false);
				}
		}
	}
	
	void pressedSEL_9P2(float x, float y) {
		if (bottomPaeView) {//바닥패 보기
			win_ani = 0;
			bottomPaeView = false;
			GameInfo.soundManager.playFirstEffect(2, false);
		} else {
			// Same layout as pressedSEL_9P1, but each choice then applies the queued P through
			// plus_p_Check before play resumes.
			if (x > GameInfo.cX - 120 && x < GameInfo.cX + 120
					&& y > GameInfo.cY -330 + 410 && y < GameInfo.cY -330 + 410 + 68) {
				bottomPaeView = true;// 바닥패 보기 버튼
				GameInfo.soundManager.playFirstEffect(1, false);
			} else if (x > GameInfo.cX - 150-60 && x < GameInfo.cX - 150+60
					&& y > GameInfo.cY - 330 + 120 + 100-70 && y < GameInfo.cY - 330 + 120 + 100+70) {
				WhaToo.check_9P = 101;// 9월을 국진으로 처리
				
					GameInfo.soundManager.playFirstEffect(0, false);
					// When plus_p_Check passes, the effect runs and S_EVENT_EFFECT is entered. Otherwise
					// play resumes at before_state, so before_state must already be set on entry.
					if(viewerPlay.matGoPlay.moveEatPae.plus_p_Check(WhaToo.now_player,viewerPlay.matGoPlay.moveEatPae.getP())){
						viewerPlay.matGoEffect.setEffect(this, 30, 0,
								4, (byte) 0);
						state = S_EVENT_EFFECT;
					}else{
						// Resumes at before_state, which step 14 sets to S_GAME_PLAY and
						// runTHROW_JOKER sets to S_THROW_JOKER, without an effect.
						state = before_state;
					}
			} else if (x > GameInfo.cX + 150-60 && x < GameInfo.cX + 150+ 70
					&& y > GameInfo.cY - 330 + 120 + 100-70 && y < GameInfo.cY - 330 + 120 + 100+70) {
					// Moves card 32 and saves it for player 0, marking 100, before the queued P is
					// applied below.
					viewerPlay.matGoPlay.moveEatPae.move_9P((byte) 0);// 국진을 피로 사용
					eatPae_Save((byte) 0, (byte) 32);
					WhaToo.check_9P = 100;
					GameInfo.soundManager.playFirstEffect(0, false);
					
						if(viewerPlay.matGoPlay.moveEatPae.plus_p_Check(WhaToo.now_player, viewerPlay.matGoPlay.moveEatPae.getP())){
							viewerPlay.matGoEffect.setEffect(this, 30, 0,
									4, (byte) 0);
							state = S_EVENT_EFFECT;
						}else{
							state = before_state;
						}
				}
		}
	}
	
	void drawSEL_SAMEPAE1(Canvas g, Paint g2D, int x, int y){
		if(bottomPaeView==false){
			Utils_Draw.setColor(g2D, 0, 0, 0);
			g2D.setAlpha(120);
			Utils_Draw.fillRect(g, g2D, GameInfo.cX-360, GameInfo.cY-640, 720.0F, 1280.0F);
			g2D.setAlpha(255);
			
			GameInfo.mainViewer.drawWindowNew1(g, g2D, x, y-320, 12);
			Utils_Draw.setColor(g2D, "#FCC804");
			Utils_Draw.drawString(g, g2D,"어떤 패를 먹을까요?", x, y-320+10, 1, 48);
			Utils_Draw.setColor(g2D, "#27282C");
			Utils_Draw.fillRoundRect(g, g2D, x-100-56-20, (y-310)+130-20, 152.0F, 215.0F, 20.0F, 20.0F);
			Utils_Draw.fillRoundRect(g, g2D, x+100-56-20, (y-310)+130-20, 152.0F, 215.0F, 20.0F, 20.0F);
			// The left card is index 0 of floor slot throwPae[1], the right card index 1. These
			// are the two cards handPaeEvent case 5 compared.
			viewerPlay.drawB_PAE(g, g2D, viewerPlay.matGoPlay.gamePae.getBottomPae(WhaToo.throwPae[1], 0), GameInfo.cX-100-56, GameInfo.cY-310+130, 0);
			viewerPlay.drawB_PAE(g, g2D, viewerPlay.matGoPlay.gamePae.getBottomPae(WhaToo.throwPae[1], 1), GameInfo.cX+100-56, GameInfo.cY-310+130, 0);
				
			GameInfo.mainViewer.drawButton(g, g2D, GameInfo.mainViewer.button69Img2, x-139, y+100, 20);
			Utils_Draw.setColor(g2D, "#000000");
			Utils_Draw.drawString(g, g2D,"바닥패보기", x, y+100+10, 1, 30);
		}else{
			if(aniCount%4!=0){
				Utils_Draw.drawImage(g,g2D,viewerPlay.touchScreenImg, x, y-155, 3);
			}
		}
	}
	
	void pressedSEL_SAMEPAE1(float x, float y) {
		if (bottomPaeView) {//바닥패 보기
			win_ani = 0;
			bottomPaeView = false;
			GameInfo.soundManager.playFirstEffect(2, false);
		} else {
			// The board-view band is cX ± 140, cY + 100 to cY + 170. The card bands are 112 x 175
			// boxes at cX - 156 and cX + 44.
			if (x > GameInfo.cX - 140 && x < GameInfo.cX + 140
					&& y > GameInfo.cY +100 && y < GameInfo.cY +100 + 70) {
				bottomPaeView = true;// 바닥패 보기 버튼
				GameInfo.soundManager.playFirstEffect(1, false);
			} else if (x > GameInfo.cX - 100 - 56 && x < GameInfo.cX -100 - 56+112 //왼쪽선택
					&& y > GameInfo.cY - 310 + 130 && y < GameInfo.cY - 310 + 130 +175) {
				WhaToo.throwPae[2] = 1;// 왼쪽 선택
				// Returns to S_GAME_PLAY without changing play_count, so the step that asked
				// continues with throwPae[2] set.
				state = S_GAME_PLAY;
				GameInfo.soundManager.playFirstEffect(0, false);
			} else if (x > GameInfo.cX + 100 - 56 && x < GameInfo.cX +100 - 56+112 //오른쪽 선택
					&& y > GameInfo.cY - 310 + 130 && y < GameInfo.cY - 310 + 130 +175) {
				WhaToo.throwPae[2] = 0;// 오른쪽 선택
				state = S_GAME_PLAY;
				GameInfo.soundManager.playFirstEffect(0, false);
			}
			
		}
	}
	

    void drawSEL_SAMEPAE2(Canvas g, Paint pnt, int x, int y) {
        if (!this.bottomPaeView) {
            Utils_Draw.setColor(pnt, 0, 0, 0);
            pnt.setAlpha(120);
            Utils_Draw.fillRect(g, pnt, GameInfo.cX-360, GameInfo.cY-640, 720F, 1280F);
            pnt.setAlpha(255);

            GameInfo.mainViewer.drawWindowNew1(g, pnt, x, y - 320, 12);
            Utils_Draw.setColor(pnt, "#FCC804");
            Utils_Draw.drawString(g, pnt, "어떤 패를 먹을까요?", x, y - 320 + 10, 1, 48);

            Utils_Draw.setColor(pnt, "#27282C");

            // addX 100 centres the two card boxes at x ± 100. pressedSEL_SAMEPAE2 uses the same
            // addX and sy, so the tap bands line up with the drawn cards.
            int addX = 100;
            int sy = y - 310;
            Utils_Draw.fillRoundRect(g, pnt, x - addX - 56 - 20, sy + 130 - 20, 152F, 215F, 20F, 20F);
            Utils_Draw.fillRoundRect(g, pnt, x + addX - 56 - 20, sy + 130 - 20, 152F, 215F, 20F, 20F);

            byte paeNum;
            // The two cards come from floor slot giriPae[1], at index 0 on the left and index 1 on
            // the right.
            paeNum = viewerPlay.matGoPlay.gamePae.getBottomPae(WhaToo.giriPae[1], 0);
            viewerPlay.drawB_PAE(g, pnt, paeNum, GameInfo.cX - addX - 56, GameInfo.cY - 310 + 130, 0);
            paeNum = viewerPlay.matGoPlay.gamePae.getBottomPae(WhaToo.giriPae[1], 1);
            viewerPlay.drawB_PAE(g, pnt, paeNum, GameInfo.cX + addX - 56, GameInfo.cY - 310 + 130, 0);

            // 바닥판 보기 버튼
            GameInfo.mainViewer.drawButton(g, pnt,
                    GameInfo.mainViewer.button69Img2,
                    x - 139, y + 100, 20);

            Utils_Draw.setColor(pnt, "#000000");
            Utils_Draw.drawString(g, pnt, "바닥판보기", x, y + 100 + 10, 1, 30);

        } else {
            if (aniCount%4!=0)
                Utils_Draw.drawImage(g, pnt, viewerPlay.touchScreenImg, x, y-155, 3);
        }
    }

    void pressedSEL_SAMEPAE2(float pointX, float pointY) {
        if (this.bottomPaeView) {
            this.win_ani = 0;
            this.bottomPaeView = false;
            GameInfo.soundManager.playFirstEffect(2, false);
        } else {
            int addX = 100;
            // sy is the window's top reference, 310 px above cY. Card bands span sy + 130 to sy +
            // 305.
            int sy = GameInfo.cY - 310;

            // 바닥패 버튼
            if (pointX > GameInfo.cX - 140 && pointX < GameInfo.cX + 140 && pointY > GameInfo.cY + 100 && pointY < GameInfo.cY + 100 + 70) {
                this.bottomPaeView = true;
                GameInfo.soundManager.playFirstEffect(1, false);
            } else if (pointX > GameInfo.cX - addX - 56 && pointX < GameInfo.cX - addX - 56 + 112 && pointY > sy + 130
                    && pointY < sy + 130 + 175) {
                // The left card writes 1 and the right card writes 0 into giriPae[2], the same
                // convention as throwPae[2] in pressedSEL_SAMEPAE1.
                WhaToo.giriPae[2] = 1;
                this.state = S_GAME_PLAY;
                GameInfo.soundManager.playFirstEffect(0, false);
            } else if (pointX > GameInfo.cX + addX - 56 && pointX < GameInfo.cX + addX - 56 + 112 && pointY > sy + 130
                    && pointY < sy + 130 + 175) {
                WhaToo.giriPae[2] = 0;
                this.state = S_GAME_PLAY;
                GameInfo.soundManager.playFirstEffect(0, false);
            }

        }
    }

    void runRESULT() {
        int p;
        // p is the loser, the player who is not WhaToo.winner.
        if (WhaToo.winner == 0) {
            p = 1;
        } else {
            p = 0;
        }

        // A loser whose 9P decision is still pending has the card moved when double value (p, 3)
        // is 2. If their weighted count (categories 3, 4, 5 at weights 1, 2, 3) then is 0 or above
        // 7, that double value is reset to 1. For example, counts 3, 2 and 1 give 3 + 4 + 3 = 10.
        if (WhaToo.check_9P == p && viewerPlay.matGoPlay.calculate.getDoubleValue(p, 3) == 2) {
            viewerPlay.matGoPlay.moveEatPae.move_9P((byte) p);
            // 0x20 is 32, the card index the other 9P moves in this class save.
            viewerPlay.matGoPlay.savePaeWhaToo((byte) p, (byte) 0x20);
            WhaToo.check_9P = 100;
            if ((viewerPlay.matGoPlay.eatPae.getEatPaeCount(p, 3) + viewerPlay.matGoPlay.eatPae.getEatPaeCount(p, 4) * 2
                    + viewerPlay.matGoPlay.eatPae.getEatPaeCount(p, 5) * 3) == 0 || (viewerPlay.matGoPlay.eatPae.getEatPaeCount(p, 3) + viewerPlay.matGoPlay.eatPae.getEatPaeCount(p, 4) * 2
                    + viewerPlay.matGoPlay.eatPae.getEatPaeCount(p, 5) * 3) > 7) {
                viewerPlay.matGoPlay.calculate.setDoubleValue(p, 3, 1);
            }
            viewerPlay.matGoPlay.calculateSaveWhatoo(p);
        }

        // Result processing and money are computed for the winner before the viewer switches to
        // its result state.
        viewerPlay.resultProcessing(WhaToo.winner);
        viewerPlay.calculateMoney(WhaToo.winner);
        viewerPlay.setStateViewer(viewerPlay.s_RESULT);
    }

    /**
     * Shows selectEatPae's eaten cards in full. Only pressedSEL_GOSTOP opens this state, and any
     * tap or the back key returns to it.
     */
    void drawEAT_PAE_VIEW(Canvas g, Paint pnt, int x, int y) {
        viewerPlay.drawDETAIL_EAT_PAE(g, pnt, x, y, selectEatPae);
    }

    void pressedEAT_PAE_VIEW(float pointX, float pointY) {
        backKeyEAT_PAE_VIEW();
    }

    void backKeyEAT_PAE_VIEW() {
        // bottomPaeView stays true, so SEL_GOSTOP resumes in board view, where another tap can
        // pick a row or close the view.
        state = SEL_GOSTOP;
        GameInfo.soundManager.playFirstEffect(1, false);
    }

    /**
     * Item multiplier for the go/stop amount. It returns 1, so the products in playEnd_Select and
     * drawSEL_GOSTOP equal doubleCalculate's result.
     */
    private long returnItemDouble() {
        return 1;
    }

    /**
     * Empty: this view tracks its own state field and takes no sub-state from outside.
     */
    @Override
    public void setSubState(int sub) {
    }

    @Override
    public void chargeResult(int result, String message) {

    }

    /**
     * Returns false, so this view reports no event as possible during play.
     */
    @Override
    public boolean isEventPossible() {
        return false;
    }

    /**
     * Drag and release are ignored; every choice in this view is taken on press.
     */
    @Override
    public void pointDragged(float pointX, float pointY) {

    }

    @Override
    public void pointReleased(float pointX, float pointY) {

    }

    @Override
    public void destroy() {
    }
}
