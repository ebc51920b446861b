/*
 * List adapter that fills each chat search row with an avatar and a name. When a keyword is set,
 * it colors every literal occurrence of that keyword inside the name. setKeyword has to be called
 * before rows are bound for the highlight to show on them.
 */
package com.evlevik.xgh.home.search.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import app.core.base.chat.search.model.ChatSearchItem;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter;
import com.dalvetro.widget.chadadapter.BaseViewHolder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IMSearchChatAdapter extends BaseQuickAdapter<ChatSearchItem, BaseViewHolder> {
  public String keyword;

  public void setKeyword(String keyword) {
    this.keyword = keyword;
  }

  public IMSearchChatAdapter() {
    super(R.layout.item_im_search_result_list);
  }

  public IMSearchChatAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  public void convert(BaseViewHolder helper, ChatSearchItem item) {
    if (item == null) {
      return;
    }
    ImageView avatarIv = helper.getView(R.id.iv_header);
    ImageLoadUtil.displayHeadImage(StringUtil.getString(item.getAvatar()), avatarIv);
    // With a null or empty keyword the plain name is shown; otherwise a highlighted copy of the
    // name is set instead.
    if (TextUtils.isEmpty(keyword)) {
      helper.setText(R.id.tv_link_man, item.getName());
    } else {
      SpannableString spannableString = highlightKeyword(Color.parseColor("#61DE72"), item.getName(), keyword);
      helper.setText(R.id.tv_link_man, spannableString);
    }
  }

  public SpannableString highlightKeyword(int highlightColor, String str, String regex) {
    SpannableString result = new SpannableString(str);
    // Quoting makes the keyword match literally, so characters such as . or * are not regex
    // operators, and matching is case-sensitive. For name "Ann Annie" and keyword "Ann", spans
    // cover 0–3 and 4–7.
    Pattern pattern = Pattern.compile(Pattern.quote(regex));
    Matcher matcher = pattern.matcher(result);
    while (matcher.find()) {
      int start = matcher.start();
      int end = matcher.end();
      ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);
      result.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return result;
  }
}
