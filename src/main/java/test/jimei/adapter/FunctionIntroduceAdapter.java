/*
 * Shows article entries, each with a title and HTML-rendered content held to two lines that a tap
 * on the row can expand. Binding sets the text, then posts a check that runs once the content view
 * has laid out. Only when the text needs more than two lines does that check show the arrow,
 * attach the tap toggle and apply the collapsed or expanded state. A single expandState field is
 * shared by all rows: a tap writes it and each later bind reads it.
 */
package test.jimei.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import test.jimei.R;
import test.jimei.bean.ArticleBean;

public class FunctionIntroduceAdapter extends RecyclerView.Adapter<FunctionIntroduceAdapter.Holder> {

    private Context context;
    private List<ArticleBean.DataBeanX.DataBean> data;
    /**
     * Shared by all rows rather than kept per item: 1 means long rows are bound expanded, and any
     * other value means collapsed.
     */
    private int expandState;//0.折叠  1.展开

    public FunctionIntroduceAdapter(Context context, List<ArticleBean.DataBeanX.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_function_introduce, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Marks the holder as not recyclable, so RecyclerView does not hand it back to its pool
        // for reuse at other positions.
        holder.setIsRecyclable(false);
        holder.tvTitle.setText(data.get(position).getTitle());
        // Html.fromHtml turns the content's markup into styled text before it is measured.
        holder.tvContent.setText(Html.fromHtml(data.get(position).getContent()));
        // The line count is only known after the TextView has laid out the new text, so the check
        // runs in a Runnable posted to the view.
        holder.tvContent.post(new Runnable() {
            @Override
            public void run() {
                // Example: content that wraps to five lines shows the arrow and becomes tappable,
                // while content of one or two lines hides the arrow and gets no listener here.
                if (holder.tvContent.getLineCount() > 2) {
                    Log.e("hxg", "大于2行");
                    holder.imgDown.setVisibility(View.VISIBLE);
                    //点击事件
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Toggles this row from its own shown state and stores the result as
                            // the shared state. Other rows pick it up the next time they are bound.
                            if (holder.tvContent.getMaxLines() == 2) {
                                //展开
                                holder.imgDown.setImageResource(R.drawable.icon_up);
                                // Integer.MAX_VALUE lifts the line limit so the full text shows.
                                holder.tvContent.setMaxLines(Integer.MAX_VALUE);
                                expandState = 1;
                            } else {
                                //折叠
                                holder.imgDown.setImageResource(R.drawable.icon_down2);
                                holder.tvContent.setMaxLines(2);
                                expandState = 0;
                            }
                        }
                    });
                    // Applies the shared state at bind time. With expandState 1, a newly bound
                    // long row opens fully with the up arrow; otherwise it is held to two lines
                    // with the down arrow.
                    if (expandState == 1) {
                        //展开
                        holder.imgDown.setImageResource(R.drawable.icon_up);
                        holder.tvContent.setMaxLines(Integer.MAX_VALUE);
                    } else {
                        //折叠
                        holder.imgDown.setImageResource(R.drawable.icon_down2);
                        holder.tvContent.setMaxLines(2);
                    }
                } else {
                    holder.imgDown.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return data == null ? 0 : data.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        public TextView tvTitle;
        public ImageView imgDown;
        public TextView tvContent;

        public Holder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            imgDown = (ImageView) itemView.findViewById(R.id.img_down);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
