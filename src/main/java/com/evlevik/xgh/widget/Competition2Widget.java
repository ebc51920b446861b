/*
 * Bar showing two teams' scores as a split, with a thumb marking the split point. Each constructor
 * inflates the layout and posts a first update with default icons and scores 8 and 1. updateScore
 * stores the values, sets the counts and icons, widens the first team's bar to its share of this
 * view's width, and places or hides the thumb.
 */
package com.evlevik.xgh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;

public class Competition2Widget extends FrameLayout {
    public TextView team1Count;
    public TextView team2Count;
    public View team1Progress;
    public View team2Progress;
    public View thumbView;
    public ImageView team1Icon;
    public ImageView team2Icon;
    private String mIcon1 = "";
    /**
     * Defaults used by the posted first update until a caller supplies real scores.
     */
    private int mScore1 = 8;
    private String mIcon2 = "";
    private int mScore2 = 1;

    public Competition2Widget(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_competition2, this, true);
        team1Count = (TextView)findViewById(R.id.tv_team1Count);
        team2Count = (TextView)findViewById(R.id.tv_team2Count);

        team1Progress = findViewById(R.id.team1_progress);
        team2Progress = findViewById(R.id.team2_progress);
        thumbView = findViewById(R.id.viewthumb);

        team1Icon = findViewById(R.id.im_team1Icon);
        team2Icon =findViewById(R.id.im_team2Icon);

        // In the constructor getWidth() is still 0; posting delays the first update so the bar can
        // be sized from a later width.
        post(new Runnable() {
            @Override
            public void run() {
                updateScore(mIcon1, mScore1, mIcon2, mScore2);
            }
        });
    }

    public Competition2Widget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public Competition2Widget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void updateScore(String icon1,int score1,String icon2,int score2){
        mIcon1 = icon1;
        mScore1 = score1;
        mIcon2 = icon2;
        mScore2 = score2;
        team1Count.setText(StringUtil.getString(score1));
        team2Count.setText(StringUtil.getString(score2));

        ImageLoadUtil.displayImage(icon1,team1Icon);
        ImageLoadUtil.displayImage(icon2,team2Icon);

        // Share of the first team, e.g. 8 and 1 give 8 / 9 ≈ 0.889, and a 900 px view gives a bar
        // of 800 px. With both scores 0 the ratio is NaN, which Math.round turns into 0.
        double ratio = score1/(double)(score2 + score1);

        long round = Math.round(ratio  * getWidth());
        int round2 = (int) round;

        ViewGroup.LayoutParams layoutParams = team1Progress.getLayoutParams();
        layoutParams.width =round2;
        team1Progress.setLayoutParams(layoutParams);

        // A bar filling the whole width hides the thumb; otherwise the thumb sits 4 dp left of the
        // bar's end.
        if(round2>= getWidth()){
            thumbView.setVisibility(GONE);
        } else{
            thumbView.setVisibility(VISIBLE);
            thumbView.setX(round2- UiUtil.dip2px(4));
        }


    }
}
