/*
 * Renders one membership application per row: text for the applicant, time, department and phone,
 * a single picture taken from the outId field, and approve or reject controls chosen by status.
 * Tapping the picture opens PhotoViewActivity at its index in the URL list. btn_yes and btn_no are
 * registered as child clicks for the owning screen to handle. formatDate is a separate helper that
 * formats millisecond timestamps as year/month/day.
 */
package com.evlevik.xgh.cert.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.user.model.Pagination;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.evlevik.xgh.widget.photoview.PhotoViewActivity;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class VerifyIemAdapter extends BaseQuickAdapter<Pagination.OrgUserRelation, BaseViewHolder> {

    public VerifyIemAdapter() {
        super(R.layout.item_manage_veify);
    }

    @Override
    public void convert(BaseViewHolder holder, Pagination.OrgUserRelation relation) {


        if (relation == null
                || holder == null) return;

        holder.setText(R.id.tv_name, StringUtil.getString("申请人：" + relation.getUserId()));
        holder.setText(R.id.tv_time, relation.getCreateTime());
        holder.setText(R.id.tv_info, StringUtil.getString("申请部门：" + relation.getIntoId()));
        holder.setText(R.id.tv_phone, StringUtil.getString("申请人手机：" + relation.getCreateBy()));


        // urlData gets exactly one entry, the outId value, so the single-picture branch below is
        // the one that runs.
        List<String> urlData = new ArrayList<>();

        urlData.add(relation.getOutId());


        // Kept as an ArrayList so the click listeners can capture it and pass it to the Intent as
        // a Serializable extra.
        final ArrayList<String> urlList = new ArrayList<>();
        urlList.addAll(urlData);

        final List<View> pictureViews = new ArrayList<>();
        final View stub1 = holder.getView(R.id.stub_pic_1);
        final View stub2 = holder.getView(R.id.stub_pic);
        // Both stubs start hidden on every bind, so a recycled row does not keep pictures from an
        // earlier item.
        stub1.setVisibility(View.GONE);
        stub2.setVisibility(View.GONE);

        if (urlData.size() <= 0) {
            return;
        }

        // With one URL, both stubs become visible but only rv1_1 receives an image and a click
        // handler.
        if (urlData.size() == 1) {
            stub1.setVisibility(View.VISIBLE);
            pictureViews.add(holder.getView(R.id.rv1_1));
            stub2.setVisibility(View.VISIBLE);
        }

        // Entry i of urlData goes into picture view i, and a tap opens the viewer at index i. With
        // the single picture here, that index is 0.
        for (int i = 0; i < pictureViews.size(); i++) {

            ImageLoadUtil.displayImage(urlData.get(i), (ImageView) pictureViews.get(i));
            final int position = i;
            pictureViews.get(i).setOnClickListener(v -> {
                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                intent.putExtra("currentPosition", position);

                intent.putExtra("urlList", urlList);
                mContext.startActivity(intent);
            });
        }

        View yesBtn = holder.getView(R.id.btn_yes);
        View NoBtn = holder.getView(R.id.btn_no);

        View isSetYes = holder.getView(R.id.tv_has_yes);
        View isSetNo = holder.getView(R.id.tv_has_no);
        TextView reasonTv=holder.getView(R.id.reason_tv);

        // Registered regardless of status; a button set to GONE below cannot be tapped, so only
        // pending rows deliver these clicks.
        holder.addOnClickListener(R.id.btn_yes);
        holder.addOnClickListener(R.id.btn_no);
        // The reason is hidden on each bind and shown again only for a rejected row that has one,
        // so a recycled row does not show an old reason.
        reasonTv.setVisibility(View.GONE);



        // Status 1 shows the approved label and status 2 shows the rejected label. Any other
        // status shows the approve and reject buttons instead.
        if (relation.getStatus() == 1) {
            isSetYes.setVisibility(View.VISIBLE);
            yesBtn.setVisibility(View.GONE);
            NoBtn.setVisibility(View.GONE);
            isSetNo.setVisibility(View.GONE);
        }else if (relation.getStatus() == 2) {
            isSetYes.setVisibility(View.GONE);
            yesBtn.setVisibility(View.GONE);
            NoBtn.setVisibility(View.GONE);
            isSetNo.setVisibility(View.VISIBLE);
            if(!StringUtil.isEmpty(relation.getChangeReason())){
                reasonTv.setVisibility(View.VISIBLE);
                reasonTv.setText("拒绝原因："+relation.getChangeReason());
            }
        } else {
            isSetYes.setVisibility(View.GONE);
            yesBtn.setVisibility(View.VISIBLE);
            NoBtn.setVisibility(View.VISIBLE);
            isSetNo.setVisibility(View.GONE);
        }


    }

    /**
     * Returns an empty string for null. Otherwise the value is treated as milliseconds since the
     * epoch and formatted in the device's default time zone; for example, 0 becomes 1970/01/01 in
     * UTC. A new formatter is created on each call.
     */
    public static String formatDate(Long workTime) {
        if (workTime == null) return "";
        return new SimpleDateFormat("yyyy/MM/dd").format(workTime);

    }


}
