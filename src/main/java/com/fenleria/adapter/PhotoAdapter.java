package com.fenleria.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenleria.motherdaygif.R;

import java.util.ArrayList;

/**
 * One image per raw id, in list order. A tap hands its position to the activity, which must be an
 * AdapterView.OnItemClickListener. The third list is not read: the grid passes an empty one.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder>
{
  private final Activity activity;
  private final ArrayList<Integer> imageList;

  public PhotoAdapter(Activity activity,ArrayList<Integer> imageList,ArrayList<Integer> arrayList)
  {
    this.activity=activity;
    this.imageList=imageList;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType)
  {
    return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_photo,parent,false));
  }

  @Override
  public void onBindViewHolder(@NonNull final ViewHolder holder,int position)
  {
    holder.ivPhoto.setImageResource(imageList.get(position));
    holder.ivPhoto.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        int pos=holder.getBindingAdapterPosition();
        ((AdapterView.OnItemClickListener)activity).onItemClick(null,v,pos,pos);
      }
    });
  }

  @Override
  public int getItemCount()
  {
    return imageList.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder
  {
    final ImageView ivPhoto;

    ViewHolder(View itemView)
    {
      super(itemView);
      ivPhoto=(ImageView)itemView;
    }
  }
}
