/*
 * A RecyclerView adapter that shows a list of MusicInfo tracks with cover, title and singer, and
 * marks the track whose id matches musicId by painting its title red. A full bind compares each
 * row against musicId. A selection change goes through updateSelectMusic, which sends "pause" and
 * "play" payloads so that only the title colour of the two affected rows is redrawn, and playIndex
 * remembers which row is highlighted for those payload updates. In MUSIC_LIST mode the like area
 * opens a bottom info dialog; in other modes the like area and the row itself report to an
 * OnItemClickInterface.
 */
package com.jaldevex.phone.client.release.view.migu.sheet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rich.czlylibary.bean.MusicInfo;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.model.enums.MiguTypeEnum;
import com.jaldevex.phone.client.release.utils.CommonImageLoader;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.ViewClickUtils;
import com.jaldevex.phone.client.release.view.dialog.BottomMusicInfoDialog;
import com.jaldevex.phone.client.view.CircleRotateImageView;

import java.util.ArrayList;
import java.util.List;

public class SheetMusicAdapter extends RecyclerView.Adapter<SheetMusicAdapter.ViewHolder>{
    private Context context;
    private List<MusicInfo> musicInfos;//音乐列表
    /**
     * Seeded from FunctionUtils when the adapter is built. A row whose music id equals this value
     * is drawn as selected, and an empty string means no row is selected.
     */
    private String musicId;//上次选中的id
    private MiguTypeEnum typeEnum;
    /**
     * The row currently drawn red, or -1 when there is none. Full binds, "play" payloads and
     * updateSelectMusic all set it.
     */
    private int playIndex=-1;//当前播放的下标
    private OnItemClickInterface onItemClickInterface;
    private BottomMusicInfoDialog mInfoDialog;

    public SheetMusicAdapter(Context context, MiguTypeEnum typeEnum) {
        this.context = context;
        musicInfos=new ArrayList<>();
        musicId= FunctionUtils.getInstance().getMusicId();
        this.typeEnum=typeEnum;
        // The dialog exists only in MUSIC_LIST mode, and the like-area click reaches it only under
        // the same check, so other modes never touch the null field.
        if (typeEnum==MiguTypeEnum.MUSIC_LIST)
            mInfoDialog=new BottomMusicInfoDialog(context);
    }

    @NonNull
    @Override
    public SheetMusicAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_album_music_rv,viewGroup,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull SheetMusicAdapter.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind. Otherwise only the first payload is read:
        // "play" turns the title red and any other value, such as "pause", turns it black.
        if(payloads.isEmpty()){
            onBindViewHolder(holder,position);
        }else {
            if (payloads.get(0).toString().equals("play")){
                holder.mItemTvTitle.setTextColor(Color.RED);
                playIndex=position;
            }else
                holder.mItemTvTitle.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final SheetMusicAdapter.ViewHolder holder, final int position) {
        final MusicInfo musicInfo = musicInfos.get(position);
        CommonImageLoader.LoadImageCircleCrop(musicInfo.getPicUrl(),holder.mItemIvIcon);
        holder.mItemTvTitle.setText(musicInfo.getMusicName());
        // A null or empty singer name is shown as the placeholder "<未知>".
        holder.mItemTvSinger.setText(musicInfo.getSingerName()==null||musicInfo.getSingerName().isEmpty()?"<未知>":musicInfo.getSingerName());
        // Rows are recycled, so both colours are set explicitly; otherwise a red title could carry
        // over to another track.
        if (musicInfo.getMusicId().equals(musicId)){
            holder.mItemTvTitle.setTextColor(Color.RED);
            playIndex=position;
        }else
            holder.mItemTvTitle.setTextColor(Color.BLACK);
        holder.mLlLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeEnum==MiguTypeEnum.MUSIC_LIST){
                    if (FunctionUtils.getInstance().isQQ())
                        mInfoDialog.showDialog(musicInfo);
                    else
                        mInfoDialog.showDialog(musicInfo.getMusicId());
                }else {
                    if (onItemClickInterface!=null)
                        onItemClickInterface.onItemIconClick(position,musicInfo.getMusicId());
                }
            }
        });

        // The row listener is attached only if a callback is already set when the row binds, so
        // setOnItemClickInterface must be called before rows are bound for them to respond to
        // taps.
        if(onItemClickInterface!=null){
            //设置点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Repeated taps within the fast-click window are dropped.
                    if (ViewClickUtils.isFastClick())
                        return;
                    // musicId is changed before the payload updates, so any later full rebind
                    // colours the rows the same way.
                    musicId=musicInfo.getMusicId();
                    updateSelectMusic(position);
                    onItemClickInterface.onItemViewClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return musicInfos.size();
    }

    /*更新数据*/
    public void updateItem(List<MusicInfo> infos){
        musicInfos.addAll(infos);
        // The inserted range starts at the old size. With 10 rows and 5 new ones, the size becomes
        // 15 and rows 10 to 14 are announced.
        notifyItemRangeInserted(getItemCount()-infos.size(),infos.size());
    }

    /**
     * Syncs the highlight with the id that FunctionUtils reports as playing. Returns false when
     * that id is already selected or is found in the list. Returns true when it is absent, in
     * which case musicId becomes "" and the highlight is cleared. For example, if row 3 is
     * highlighted and the player moves to a track listed at row 7, row 3 gets "pause", row 7 gets
     * "play" and the result is false.
     */
    public boolean updateSelectMusic(){
        String id= FunctionUtils.getInstance().getMusicId();//当前播放的音乐id
        if (musicId.equals(id))
            return false;
        for (int i=0;i<musicInfos.size();i++)
            if (musicInfos.get(i).getMusicId().equals(id)){
                musicId=id;
                updateSelectMusic(i);//选中当前播放音乐
                return false;
            }
        musicId="";
        updateSelectMusic(-1);//清除选中
        return true;
    }

    /**
     * Does nothing when index is already highlighted; an index of -1 only unmarks the previous
     * row.
     */
    private void updateSelectMusic(int index){
        if (playIndex==index)
            return;
        if (playIndex!=-1)
            notifyItemChanged(playIndex,"pause");
        // playIndex is recorded here, since an off-screen row never receives the payload bind.
        playIndex=index;
        if (index!=-1)
            notifyItemChanged(index,"play");
    }

    /*获取数据*/
    public List<MusicInfo> getData(){
        return musicInfos;
    }

    /*更新数据(先清空，再添加)*/
    public void updateItemByClear(List<MusicInfo> infos){
        // Reset because the old index no longer points at the same track. The full rebind that
        // follows sets it again for the row matching musicId.
        playIndex=-1;
        musicInfos.clear();
        musicInfos.addAll(infos);
        notifyDataSetChanged();
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout mLlLike;
        private TextView mItemTvTitle;
        private TextView mItemTvSinger;
        private CircleRotateImageView mItemIvIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mLlLike=itemView.findViewById(R.id.item_album_music_ll_like);
            mItemTvTitle=itemView.findViewById(R.id.item_album_music_tv_title);
            mItemIvIcon=itemView.findViewById(R.id.item_album_music_iv_album);
            mItemTvSinger=itemView.findViewById(R.id.item_album_music_tv_singer);
        }
    }

    /*设置点击监听*/
    public void setOnItemClickInterface(OnItemClickInterface anInterface) {
        onItemClickInterface=anInterface;
    }
    /**
     * Callbacks for a row tap, with its adapter position, and for a tap on the like area outside
     * MUSIC_LIST mode, with the position and the music id.
     */
    public interface OnItemClickInterface{
        void onItemViewClick(int position);
        void onItemIconClick(int position,String id);
    }
}
