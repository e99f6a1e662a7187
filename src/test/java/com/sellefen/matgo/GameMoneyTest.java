/*
 * Checks GameMoney's base-10000 group arithmetic and bankruptcy test without a device, comparing
 * getMoney() to arrays built by groups().
 */
package com.sellefen.matgo;

import static org.junit.Assert.*;

import org.junit.Test;

/** A player's money: 13 groups of base 10000, the lowest first, as ViewerPlay pays a round out. */
public class GameMoneyTest {
	/**
	 * Pads the lowest groups with zeros to the 13 that getMoney() returns.
	 */
	private static int[] groups(int... low) {
		int[] g = new int[13];
		System.arraycopy(low, 0, g, 0, low.length);
		return g;
	}

	@Test
	public void moneyIsAddedAndTakenWithCarries() {
		GameMoney money = new GameMoney();
		money.init(0);
		money.calculatePlus(8000000000000000L + 123456789L);
		assertArrayEquals(groups(6789, 2345, 1, 8000), money.getMoney());
		// 6789 - 6790 borrows from the second group, giving 9999 and 2344.
		money.calculateMinus(groups(6790));
		assertArrayEquals(groups(9999, 2344, 1, 8000), money.getMoney());
		// 9999+1 and 2344+7655+1 each reach 10000 and carry, leaving 0, 0, 2.
		money.calculatePlus(groups(1, 7655));
		assertArrayEquals(groups(0, 0, 2, 8000), money.getMoney());
	}

	@Test
	public void bankruptWhenNothingIsLeftOrAPaymentTakesAll() {
		GameMoney money = new GameMoney();
		money.init(0);
		assertTrue(money.bankruptcyCheck());
		money.calculatePlus(100000);
		assertFalse(money.bankruptcyCheck());
		// 100000 is groups(0, 10): a 99999 payment leaves money, an equal one takes all.
		assertFalse(money.bankruptcyCheck(groups(9999, 9)));
		assertTrue(money.bankruptcyCheck(groups(0, 10)));
		assertTrue(money.bankruptcyCheck(groups(0, 0, 1)));
		money.calculateMinus(groups(0, 10));
		assertTrue(money.bankruptcyCheck());
	}
}
