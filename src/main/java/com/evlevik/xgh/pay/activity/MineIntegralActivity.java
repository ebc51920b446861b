/*
 * Extends the points list screen with its block of three entries: it makes the block visible and
 * wires each button to the exchange, ranking or rules screen.
 */
package com.evlevik.xgh.pay.activity;

import android.view.View;


import com.evlevik.xgh.R;

/**
 * 我的积分: the user's point totals and record list. It is IntegralListActivity's screen, started
 * with no extras so the totals are fetched, with the entries to exchange points, the rank and the
 * rules.
 */
public class MineIntegralActivity extends IntegralListActivity {

    @Override
    public void initView() {
        // super.initView runs first, so the parent's view setup is done before these views are
        // changed.
        super.initView();
        findViewById(R.id.integral_entries).setVisibility(View.VISIBLE);
        findViewById(R.id.integral_exchange).setOnClickListener(v -> startActivity(IntegralExchangeActivity.createIntent(this)));
        findViewById(R.id.integral_rank).setOnClickListener(v -> startActivity(IntegralRankActivity.createIntent(this)));
        findViewById(R.id.integral_rule).setOnClickListener(v -> startActivity(new android.content.Intent(this, IntegralIntroduceActivity.class)));
    }
}
