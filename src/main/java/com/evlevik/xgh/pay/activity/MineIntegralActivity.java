package com.evlevik.xgh.pay.activity;

/**
 * 我的积分: the user's point totals and record list. It is IntegralListActivity's screen, started
 * with no extras so the totals are fetched.
 */
public class MineIntegralActivity extends IntegralListActivity {
}
