package com.sellefen.godhandmatgo;

import com.sellefen.matgo.WhaToo;
import com.sellefen.utility.Utils;

/**
 * Play-phase state: jokbo effect checks, end-of-play checks and selection,
 * and the per-frame step that advances the play sequence.
 */
public class PlayState_PLAY implements StateView {
	private int speedCount, play_count, win_ani;
	private int aniCount, effect_state;
	private boolean throwEffectOn;
	private int before_state;
	private int state;
	private ViewerPlay viewerPlay;

	// ----------------------------- play --------------------------------------
	boolean jokboEffect_Check(byte who) {
		// Only the first pending event is handled per call, and each one is marked as shown (1→2,
		// 3→4) so it never plays twice. Indices 4–6 have no first-stage effect, but they are still
		// marked and still return true.
		for (int i = 0; i < 7; i++) {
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

	void playEnd_Check(byte who) {
		// 99 marks an empty slot. Both arrays are cleared before the turn ends.
		Utils.array_Init(WhaToo.throwPae, 99);
		Utils.array_Init(WhaToo.giriPae, 99);
		// A filled third bbuck slot ends the game at once with a score of 7.
		if (viewerPlay.matGoPlay.gamePae.getBbuckPae(who, 2) != 99) {
			viewerPlay.matGoPlay.calculate.setScore(who, 0, 7);
			viewerPlay.matGoEffect.setEffect(this, 4, 0, 10, (byte) 0);
			aniCount = 0;
			before_state = 9;
			state = 3;
			return;
		}
		if (who == 1) {
			if (WhaToo.check_9P == 1) {
				// the AI decides on the nine-pi card
				if (viewerPlay.matGoPlay.matGoAI.ai_9p((byte) 1)) {
					viewerPlay.matGoPlay.moveEatPae.move_9P((byte) 1);
					eatPae_Save((byte) 1, (byte) 32);
					// 100 or 101 records that the nine-pi choice has been made, so it is not asked
					// again.
					WhaToo.check_9P = 100;
				} else
					WhaToo.check_9P = 101;
			}
		}

		viewerPlay.matGoPlay
				.calculateSaveWhatoo((who == 0) ? 1 : 0);

		viewerPlay.matGoPlay.calculateSaveWhatoo(who);
		// Play goes on if score plus go count is under 7, or if the score has not risen above the
		// one recorded at the last go (index 1). In both cases a positive temp score that would
		// pass the bar overrides this. For example, score 5 with 1 go gives 6, so the turn passes.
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
			if (WhaToo.check_9P == who && who == 0) {
				// Holding play_count at 15 means the next step reruns playEnd_Check, so the score
				// is counted again after the nine-pi choice.
				play_count = 15;
				win_ani = 0;
				if (GameInfo.game_mode == 0
						&& GameInfo.autoPlaying == 1) {
					if (viewerPlay.matGoPlay.matGoAI.ai_9p(who)) {
						viewerPlay.matGoPlay.moveEatPae.move_9P(who);
						viewerPlay.matGoPlay.savePaeWhaToo(who, (byte) 32);
						WhaToo.check_9P = 100;
					} else
						WhaToo.check_9P = 101;
				} else
					state = 5;
				return;
			}
			playEnd_Select(who);
		}
	}

	void playEnd_Select(byte who) {

		// This records the score at this decision, which the check in playEnd_Check compares
		// against on later turns.
		viewerPlay.matGoPlay.calculate.setScore(who, 1,
				viewerPlay.matGoPlay.calculate.getScore(who, 0));
		// On the ninth throw there is no go choice left, so the game always ends with a stop.
		if (WhaToo.throw_count == 9) {
			if (WhaToo.now_player == 0)
				GameInfo.soundManager.playEffect(40, false);
			else
				GameInfo.soundManager.playEffect(41, false);

			viewerPlay.matGoEffect.setEffect(this, 0, 0, 0, (byte) 0);
			aniCount = 0;
			before_state = 9;
			state = 3;
		} else {
			if (who == 0) {
				if (GameInfo.game_mode == 0
						&& GameInfo.autoPlaying == 1) {

					long real_double = viewerPlay.doubleCalculate(WhaToo.now_player)
							* returnItemDouble();
					int[] plusMoeny = viewerPlay.cal_Money(
							(byte) 0,
							viewerPlay.matGoPlay.calculate.getScore(
									0, 0)
									+ viewerPlay.matGoPlay.calculate
											.getGoCount(0),
							GameInfo.pan_money[GameInfo.game_mode], real_double);
					// stop when the opponent would go bankrupt
					if (GameInfo.mainViewer.player[GameInfo.game_mode][1].money
							.bankruptcyCheck(plusMoeny)) {

						if (WhaToo.now_player == 0)
							GameInfo.soundManager.playEffect(40, false);
						else
							GameInfo.soundManager.playEffect(41, false);

						viewerPlay.matGoEffect.setEffect(this, 0, 0, 0, (byte) 0);
						aniCount = 0;
						before_state = 9;
						state = 3;
						return;
					}

					if (viewerPlay.matGoPlay.matGoAI.ai_GoStop(who,
							GameInfo.autoPlayGoStopAI)) {
						viewerPlay.matGoEffect.setEffect(this, 9, 0, 13, (byte) 1);
						before_state = 11;
						state = 3;
					} else {

						if (WhaToo.now_player == 0)
							GameInfo.soundManager.playEffect(40, false);
						else
							GameInfo.soundManager.playEffect(41, false);

						viewerPlay.matGoEffect.setEffect(this, 0, 0, 0, (byte) 0);
						aniCount = 0;
						before_state = 9;
						state = 3;
					}
				} else
					state = 4;
			} else {
				if (viewerPlay.matGoPlay.matGoAI.ai_GoStop(who,
						GameInfo.autoPlayGoStopAI)) {
					viewerPlay.matGoEffect.setEffect(this, 9, 0, 13, (byte) 1);
					before_state = 11;
					state = 3;
				} else {

					if (WhaToo.now_player == 0)
						GameInfo.soundManager.playEffect(40, false);
					else
						GameInfo.soundManager.playEffect(41, false);

					viewerPlay.matGoEffect.setEffect(this, 0, 0, 0, (byte) 0);
					aniCount = 0;
					before_state = 9;
					state = 3;
				}
			}
		}
	}

	void playEnd_Next(byte who) {
		viewerPlay.turnOver(who);
		if (WhaToo.throw_count == 10) {
			viewerPlay.matGoEffect.setEffect(this, 1, 0, 10, (byte) 0);
			before_state = 10;
			state = 3;
		} else {
			if (WhaToo.winner == WhaToo.now_player
					&& viewerPlay.jackpotCount[GameInfo.game_mode] >= 5
					&& viewerPlay.matGoPlay.calculate.getDoubleValue(0, 9) == 1
					&& WhaToo.throw_count < 3) {
				viewerPlay.jackpotDoubleAD = viewerPlay
						.getADJackpotDouble(2);
			}
			viewerPlay.setStateViewer(viewerPlay.s_WAIT);
		}

	}

	/**
	 * Runs once per frame. play_count advances only when speedCount passes GameInfo.speed, so with
	 * speed 2 each step comes every third frame, and the switch runs only on that frame.
	 */
	void runGAME_PLAY() {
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
				viewerPlay.matGoPlay.eatCheckHandWhatoo(WhaToo.now_player);
				throwEffectOn = true;
				break;
			case 2:
				if (WhaToo.whaToo[WhaToo.throwPae[0]][0] == 13) {
					// The turn restarts from step 0 under state 1.
					play_count = 0;
					aniCount = 0;
					state = 1;
					return;
				}
				if (WhaToo.throwPae[0] != 51) {
					effect_state = viewerPlay.matGoPlay
							.effectCheckHandWhatoo(WhaToo.now_player);
					if (effect_state != 0)
						handPaeEvent(WhaToo.now_player, effect_state);
				}
				break;
			case 3:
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
				if (WhaToo.whaToo[WhaToo.giriPae[0]][0] == 13) {
					// The next step goes to 6, which draws another giri card, because
					// giri_pae_count has already moved on.
					play_count = 5;
					aniCount = 0;
					state = 2;
					return;
				}
				effect_state = viewerPlay.matGoPlay
						.effectCheckGiriWhatoo(WhaToo.now_player);

				if (effect_state != 0)
					girlPaeEvent(WhaToo.now_player, effect_state);
				break;
			case 10:
				effect_state = viewerPlay.matGoPlay
						.throwGiriWhatoo(WhaToo.now_player);
				break;
			case 11:
				if (effect_state != 0)
					girlPaeEvent(WhaToo.now_player, effect_state);
				break;
			case 12:
				break;
			case 13:
				if (WhaToo.throwPae[1] != 99 || WhaToo.giriPae[1] != 99) {
					GameInfo.soundManager.playEffect(6, false);
				}

				viewerPlay.matGoPlay.saveGetWhaToo(WhaToo.now_player);

				// Ssul is checked only before the ninth throw.
				if (WhaToo.throw_count < 9
						&& viewerPlay.matGoPlay.gamePae.ssulCheck()) {
					viewerPlay.matGoEffect.setEffect(this, 18, 0, 15, (byte) 0);
					viewerPlay.matGoPlay.moveEatPae.addP(1);
					before_state = 0;
					state = 3;
				}
				break;
			case 14:
				viewerPlay.matGoPlay.gamePae
						.sortPlayerPae(WhaToo.now_player);
				viewerPlay.matGoPlay.gamePae.bottomPae_sort();
				viewerPlay.matGoPlay.jokBo.jokbo_Check(WhaToo.now_player);
				if (viewerPlay.matGoPlay.moveEatPae.getP() > 0) {
					// the player who is not on turn
					int slowplayer = WhaToo.now_player == 0 ? 1
							: 0;
					// Runs only while the player not on turn still has the nine-pi choice open and
					// the pi to be taken is more than their pi weighted 1/2/3. For example, counts
					// 2, 1 and 1 give 2+2+3=7, so a take of 8 triggers it.
					if (WhaToo.check_9P == slowplayer
							&& viewerPlay.matGoPlay.moveEatPae
									.getP()
									> viewerPlay.matGoPlay.eatPae
											.getEatPaeCount(slowplayer, 3)
											+ (viewerPlay.matGoPlay.eatPae
													.getEatPaeCount(slowplayer,
															4) * 2)
											+ (viewerPlay.matGoPlay.eatPae
													.getEatPaeCount(slowplayer,
															5) * 3)) {
						if (slowplayer != 0) {
							WhaToo.check_9P = 101;
							if (viewerPlay.matGoPlay.moveEatPae.plus_p_Check(
									WhaToo.now_player,
									viewerPlay.matGoPlay.moveEatPae.getP())) {
								viewerPlay.matGoEffect.setEffect(this, 30, 0, 4,
										(byte) 0);
								before_state = 0;
								state = 3;
							}
						} else {
							win_ani = 0;
							before_state = 0;
							if (GameInfo.game_mode == 0
									&& GameInfo.autoPlaying == 1) {
								WhaToo.check_9P = 101;
								if (viewerPlay.matGoPlay.moveEatPae
										.plus_p_Check(
												WhaToo.now_player,
												viewerPlay.matGoPlay.moveEatPae
														.getP())) {
									viewerPlay.matGoEffect.setEffect(this, 30, 0,
											4, (byte) 0);
									state = 3;
								} else
									state = before_state;
							} else
								state = 6;
						}
					} else {
						if (viewerPlay.matGoPlay.moveEatPae.plus_p_Check(
								WhaToo.now_player,
								viewerPlay.matGoPlay.moveEatPae.getP())) {
							viewerPlay.matGoEffect.setEffect(this, 30, 0, 4,
									(byte) 0);
							before_state = 0;
							state = 3;
						}
					}
				}

				break;
			case 15:
				if (viewerPlay.matGoPlay.mission
						.mainMission_Check(WhaToo.now_player)) {
					// Case 15 comes up again after this effect, so the sub-mission and jokbo
					// checks still run.
					play_count = 14;
					viewerPlay.matGoEffect.setEffect(this, 31, 0, 13, (byte) 0);
					before_state = 0;
					state = 3;

				} else if (viewerPlay.matGoPlay.mission
						.subMission_Check(WhaToo.now_player)) {
					play_count = 14;
					viewerPlay.matGoEffect.setEffect(this, 32, 0, 13, (byte) 0);
					before_state = 0;
					state = 3;

				} else if (jokboEffect_Check(WhaToo.now_player)) {
					// Setting play_count back to 14 makes the next step rerun case 15, so missions
					// and any remaining jokbo events each show one at a time before the end check
					// in case 16.
					play_count = 14;
					before_state = 0;
					state = 3;
				}
				break;
			case 16:
				playEnd_Check(WhaToo.now_player);
				break;
			}
		}
	}
}
