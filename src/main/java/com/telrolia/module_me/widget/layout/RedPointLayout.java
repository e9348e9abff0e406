/*
 * Builds a settings-style row by inflating a fixed layout into this FrameLayout and filling it
 * from styled attributes: a right icon, an optional left icon, a name, a value text and its
 * colour. Every constructor ends in initViews, which also stores the value and badge views.
 * getItemValue, setItemValue and setRedPointNumber then act on those stored views.
 */
package com.telrolia.module_me.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrolia.module_me.R;

/**
 * 我的item自定义view
 */

public class RedPointLayout extends FrameLayout {

    public TextView itemValueView;
    /**
     * Assigned only in initViews; setRedPointNumber uses it without a null check.
     */
    public TextView redNumberView;

    public RedPointLayout(Context context) {
        this(context, null);
    }

    public RedPointLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPointLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * Inflating with attachToRoot true adds the row as children of this layout, so the lookups
     * below find them. The TypedArray is recycled before any view is touched.
     */
    public final void initViews(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.me_view_red_point_item, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.option_layout);
        int right_icon = typedArray.getResourceId(R.styleable.option_layout_option_right_icon, R.mipmap.icon_next_gray);
        // 0 means no left icon; the view keeps its layout visibility unless a resource is given.
        int left_icon = typedArray.getResourceId(R.styleable.option_layout_option_left_icon, 0);
        String item_name = typedArray.getString(R.styleable.option_layout_option_item_name);
        String item_value = typedArray.getString(R.styleable.option_layout_option_item_value);
        int item_value_color_resource = typedArray.getResourceId(R.styleable.option_layout_option_item_value_color, 0);
        typedArray.recycle();

        ImageView right_icon_view = view.findViewById(R.id.ivRightIcon);
        right_icon_view.setImageResource(right_icon);
        ImageView left_icon_view = view.findViewById(R.id.ivLeftIcon);
        redNumberView = view.findViewById(R.id.tvRedNumber);
        if (left_icon != 0) {
            left_icon_view.setVisibility(VISIBLE);
            left_icon_view.setImageResource(left_icon);
        }
        itemValueView = view.findViewById(R.id.tvItemValue);
        itemValueView.setText(item_value);
        // A colour resource of 0 leaves the text colour that comes from the layout.
        if (item_value_color_resource != 0) {
            int item_value_color = getResources().getColor(item_value_color_resource);
            itemValueView.setTextColor(item_value_color);
        }
        TextView item_name_view = view.findViewById(R.id.tvItemName);
        item_name_view.setText(item_name);
    }

    /**
     * 获取item的值
     *
     * @return item的值
     */
    public String getItemValue() {
        // Returns an empty string, not null, when the value view is absent.
        if (itemValueView != null) {
            return itemValueView.getText().toString();
        }
        return "";
    }

    /**
     * 设置item的值
     *
     * @param itemValue 标识
     */
    public void setItemValue(String itemValue) {
        if (itemValueView != null) {
            itemValueView.setText(itemValue);
        }
    }

    /**
     * 设置红点个数
     *
     * @param count 数量
     */
    public void setRedPointNumber(int count) {
        // Non-positive counts hide the badge. For example, 7 shows "7", and 100 or more shows
        // "99+".
        if (count > 0) {
            String number = count + "";
            redNumberView.setVisibility(VISIBLE);
            if (count > 99) {
                number = "99+";
            }
            redNumberView.setText(number);
        } else {
            redNumberView.setVisibility(GONE);
        }
    }

}
