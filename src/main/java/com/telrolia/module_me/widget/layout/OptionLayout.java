/*
 * Compound settings row that inflates me_view_option_item into itself and configures it from
 * option_layout XML attributes. The attributes set a left icon, a right arrow, a second right
 * icon, a name, and a value with an optional color. The value text and the second right icon are
 * kept in fields, so the public setters and getters can change or read them after inflation.
 */
package com.telrolia.module_me.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrolia.baselib.glide.GlideApp;
import com.telrolia.module_me.R;

/**
 * 用于设置类型的条目
 */
public class OptionLayout extends FrameLayout {
    TextView mTvItemValue;
    ImageView mIvRight2Icon;

    public OptionLayout(Context context) {
        this(context, null);
    }

    public OptionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // attachToRoot is true, so the returned view is this layout and the lookups below find the
        // inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.me_view_option_item, this, true);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.option_layout);

        // The right icon falls back to icon_next_gray. A resource id of 0 from the other lookups
        // means the attribute was not given.
        int rightIconId = ta.getResourceId(R.styleable.option_layout_option_right_icon, R.mipmap.icon_next_gray);
        int right2IconId = ta.getResourceId(R.styleable.option_layout_option_right_2_icon, 0);
        int leftIconId = ta.getResourceId(R.styleable.option_layout_option_left_icon, 0);
        String itemName = ta.getString(R.styleable.option_layout_option_item_name);
        String itemValue = ta.getString(R.styleable.option_layout_option_item_value);
        // Read as a color resource id and resolved through getColor, so a raw color literal in XML
        // would not be used here.
        int itemValueColor = ta.getResourceId(R.styleable.option_layout_option_item_value_color, 0);
        // Recycled once all values have been copied out, since the TypedArray must not be used
        // after recycle.
        ta.recycle();

        ImageView ivRightIcon = view.findViewById(R.id.ivRightIcon);
        ivRightIcon.setImageResource(rightIconId);

        ImageView ivLeftIcon = view.findViewById(R.id.ivLeftIcon);
        mIvRight2Icon = view.findViewById(R.id.ivRight2Icon);
        // The left and second right icons are only made visible here when an id was supplied;
        // otherwise their visibility is left as the layout sets it.
        if (leftIconId != 0) {
            ivLeftIcon.setVisibility(VISIBLE);
            ivLeftIcon.setImageResource(leftIconId);
        }

        if (right2IconId != 0) {
            mIvRight2Icon.setVisibility(VISIBLE);
            mIvRight2Icon.setImageResource(right2IconId);
        }

        mTvItemValue = view.findViewById(R.id.tvItemValue);
        mTvItemValue.setText(itemValue);
        if (itemValueColor != 0) {
            mTvItemValue.setTextColor(getResources().getColor(itemValueColor));
        }

        TextView tvItemName = view.findViewById(R.id.tvItemName);
        tvItemName.setText(itemName);
    }

    /**
     * 设置显示条目值
     *
     * @param itemValue 需要显示的文字内容
     */
    public void setItemValue(String itemValue) {
        if (mTvItemValue != null) {
            mTvItemValue.setText(itemValue);
        }
    }

    /**
     * 设置右侧图片
     *
     * @param icon 右侧图片
     */
    public void setRightIcon(Drawable icon) {
        mIvRight2Icon.setVisibility(VISIBLE);
        if (mIvRight2Icon != null) {
            mIvRight2Icon.setImageDrawable(icon);
        }
    }

    /**
     * 使用url设置头像
     *
     * @param url 新的头像url
     */
    public void setRightIconByUrl(String url) {
        mIvRight2Icon.setVisibility(VISIBLE);
        if (url != null) {
            GlideApp.with(this).load(url).error(R.mipmap.icon_avatar_mini).circleCrop().into(mIvRight2Icon);
        }
    }

    /**
     * 获取显示内容
     *
     * @return 显示此条目的文字内容
     */
    public String getItemValue() {
        if (mTvItemValue != null) {
            return mTvItemValue.getText().toString();
        } else {
            return "";
        }
    }

    /**
     * 设置右侧图标显示或隐藏
     *
     * @param visible true 显示 false隐藏
     */
    public void setRightIconVisible(boolean visible) {
        if (mIvRight2Icon != null) {
            mIvRight2Icon.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
