/*
 * Shows member search results as rows with an avatar, a name and a mobile number, and opens that
 * member's info screen when a row is tapped. The list is kept as the reference given to the
 * constructor, and a null list counts as empty.
 */
package com.taldabex.guanjia.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.mine.bean.MemberInfoBean;
import com.taldabex.image.widget.CircleImageView;
import com.selvevio.image.manager.ImageManager;

import java.util.List;

public class SearchProprietorAdapter extends RecyclerView.Adapter<SearchProprietorAdapter.MemberViewHolder> {

    private List<MemberInfoBean> members;
    private Context   context;

    public SearchProprietorAdapter(List<MemberInfoBean> members, Context context) {
        this.members = members;
        this.context = context;
    }

    @Override
    public int getItemCount() {

        // A null list yields zero rows, so the RecyclerView asks for no holders.
        return members == null ? 0 : members.size();
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with the parent for its layout params but not attached, since the RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_proprietor_results_item, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        final MemberInfoBean member = members.get(position);
        // Null entries are not bound.
        if (member != null) {
            // The same default avatar serves as placeholder while loading and as the image when
            // loading fails.
            ImageManager.displayImage(context, members.get(position).getPersonAvatar(), holder.avatarImage,
                    R.drawable.ic_proprietor_default_avatar, R.drawable.ic_proprietor_default_avatar);
            holder.nameText.setText(member.getPersonName());
            holder.phoneText.setText(member.getPersonMobile());
            holder.containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The member is captured as a final local, so the tap opens the screen for the
                    // member this row was bound to, identified by id and mobile.
                    ActivityNavigator.startProprietorInfo(context, member.getMemberId(), member.getPersonMobile());
                }
            });
        }
    }

    static class MemberViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout containerLayout;
        private CircleImageView avatarImage;
        private TextView        nameText;
        private TextView        phoneText;

        /**
         * Child views are looked up once per holder.
         */
        public MemberViewHolder(View view) {
            super(view);
            containerLayout = (RelativeLayout) view.findViewById(R.id.rl_container);
            avatarImage = (CircleImageView) view.findViewById(R.id.civ_avatar);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            phoneText = (TextView) view.findViewById(R.id.tv_phone);
        }
    }
}
