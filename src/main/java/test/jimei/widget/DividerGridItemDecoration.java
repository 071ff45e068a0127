/*
 * Spaces the items of a two-column RecyclerView grid: even positions sit in the left column and
 * odd ones in the right, and each item gets a gap of spcae on its inner side and above it, plus
 * below it unless it is in the last row.
 */
package test.jimei.widget;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

//设置分隔线
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {


    private int spcae = 2;

    public DividerGridItemDecoration(int spcae) {
        this.spcae = spcae;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // =0  =1
        // =2  =3
        // =4  =5
        int position = parent.getChildLayoutPosition(view);
        int totalCount = parent.getAdapter().getItemCount();
        // First position of the last row: 6 items give 4, so positions 4 and 5 get no bottom gap;
        // 5 items also give 4, so only position 4 loses it.
        int lastPosit = totalCount % 2 ==0? totalCount - 2 : totalCount  - 1;
        Log.e("qin","position:"  +position +" count:" + totalCount +" last:" +lastPosit);
        // 最后一行的item不设置下间距
        if(position >= lastPosit){
            if(position%2 == 0){
                //只设置上右
                outRect.set(0,spcae,spcae,0);
            }else {
                //只设置左上
                outRect.set(spcae,spcae,0,0);
            }
        }else{
            // 每一行左边的item，设置右上下间距
            if(position%2 ==0){
                outRect.set(0,spcae,spcae,spcae);
            }else {
                outRect.set(spcae,spcae,0,spcae);
            }
        }

    }
}
