/*
 * Presents five selectable job rows in a non-cancelable dialog and hands the chosen row's index to
 * a confirm listener. bindViews attaches a fixed index to each row's layout that calls selectJob,
 * and selectJob restyles every row from three parallel lists so that only the chosen one looks
 * selected. The join button reads selectedIndex, which stays -1 until a row is tapped, and it will
 * not confirm before then. The close icon dismisses the dialog without calling any listener.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;

import com.evlevik.xgh.R;
import com.dalvetro.common.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class JobDialog extends Dialog {
    public Context context;
    public JobSelectListener selectionListener;
    public JobSelectListener confirmListener;
    public static final double ASPECT_RATIO = 1.2666666666666666;
    /**
     * Holds the 0-based index of the chosen row; -1 means nothing has been chosen yet, and it
     * blocks the join button.
     */
    public int selectedIndex = -1;

    public TextView job1Text;
    public TextView job2Text;
    public TextView job3Text;
    public TextView job4Text;
    public TextView job5Text;
    public EditText inputField;
    public View job1Icon;
    public View job2Icon;
    public View job3Icon;
    public View job4Icon;
    public View job5Icon;
    public View joinButton;
    public View closeButton;
    public View placeholderView;
    public View job1Layout;
    public View job2Layout;
    public View job3Layout;
    public View job4Layout;
    public View job5Layout;
    public List<TextView> textViews = new ArrayList<>();
    public List<View> iconViews = new ArrayList<>();
    public List<View> layoutViews = new ArrayList<>();
    public boolean submitted = false;


    public JobDialog(Context context) {
        super(context, R.style.WidgetDialog);
        this.context = context;
    }

    /**
     * Inflation comes before bindViews because every lookup runs on the inflated view; with back
     * and outside taps disabled, the close icon and a successful join are the only ways to
     * dismiss.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.huo_dong_job_dialog_layout, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(view);
        Context mHostContext = context;
        if (mHostContext instanceof Activity) {
            ImmersionBar.with((Activity) mHostContext, this).init();
        }
        bindViews(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


    public void setSelectionListener(JobSelectListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setConfirmListener(JobSelectListener confirmListener) {
        this.confirmListener = confirmListener;
    }


    private void bindViews(View view) {
        closeButton = view.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(v -> dismiss());

        job1Text = (TextView) view.findViewById(R.id.bt1);
        job2Text = (TextView) view.findViewById(R.id.bt2);
        job3Text = (TextView) view.findViewById(R.id.bt3);
        job4Text = (TextView) view.findViewById(R.id.bt4);
        job5Text = (TextView) view.findViewById(R.id.bt5);

        job1Layout = view.findViewById(R.id.ll1);
        job2Layout = view.findViewById(R.id.ll2);
        job3Layout = view.findViewById(R.id.ll3);
        job4Layout = view.findViewById(R.id.ll4);
        job5Layout = view.findViewById(R.id.ll5);

        job1Icon = view.findViewById(R.id.iv1);
        job2Icon = view.findViewById(R.id.iv2);
        job3Icon = view.findViewById(R.id.iv3);
        job4Icon = view.findViewById(R.id.iv4);
        job5Icon = view.findViewById(R.id.iv5);
        joinButton = view.findViewById(R.id.btn_join);

        // All three lists are filled in the same row order, 1 to 5, so index i in each list refers
        // to the same row; selectJob relies on this alignment and on entries existing at indices 0
        // to 4.
        iconViews.add(job1Icon);
        iconViews.add(job2Icon);
        iconViews.add(job3Icon);
        iconViews.add(job4Icon);
        iconViews.add(job5Icon);
        textViews.add(job1Text);
        textViews.add(job2Text);
        textViews.add(job3Text);
        textViews.add(job4Text);
        textViews.add(job5Text);
        layoutViews.add(job1Layout);
        layoutViews.add(job2Layout);
        layoutViews.add(job3Layout);
        layoutViews.add(job4Layout);
        layoutViews.add(job5Layout);
        // The row listeners pass 0-based indices, so the first row maps to index 0, which matches
        // the list positions.
        job1Layout.setOnClickListener(v -> selectJob(0));
        job2Layout.setOnClickListener(v -> selectJob(1));
        job3Layout.setOnClickListener(v -> selectJob(2));
        job4Layout.setOnClickListener(v -> selectJob(3));
        job5Layout.setOnClickListener(v -> selectJob(4));

        // With no row chosen (selectedIndex -1), a toast asks the user to pick a job first and the
        // dialog stays open; otherwise the listener, if one is set, receives the index before the
        // dialog closes.
        joinButton.setOnClickListener(v -> {
            if(selectedIndex<0){
                UiUtil.toast("请先选择职业");
                return;
            }
            if (confirmListener != null) {
                confirmListener.onSelect(selectedIndex);
            }
            dismiss();

        });
    }

    /**
     * Records the index and walks all five rows. The chosen row gets the highlighted background,
     * white text and a visible icon, and every other row gets the plain background, black text and
     * a hidden icon. For example, selectJob(2) highlights row 3 and resets rows 1, 2, 4 and 5,
     * which also clears any row chosen earlier.
     */
    private void selectJob(int index) {
        selectedIndex = index;
        for (int i = 0; i < 5; i++) {
           if(i==index){
               layoutViews.get(index).setBackgroundResource(R.drawable.app_huodong_5bg);
               textViews.get(index).setTextColor(context.getResources().getColor(R.color.white));
               iconViews.get(index).setVisibility(View.VISIBLE);
           }else{
               layoutViews.get(i).setBackgroundResource(R.drawable.app_huodong_bg);
               textViews.get(i).setTextColor(context.getResources().getColor(R.color.black));
               iconViews.get(i).setVisibility(View.GONE);
           }
        }
    }

    /**
     * Receives the 0-based index of the confirmed row.
     */
    public interface JobSelectListener {
        void onSelect(int position);
    }
}
