/*
 * Shows search keywords in rows whose layout is given at construction, with a ViewHolder stored in
 * each row's tag holding its rank, keyword, date and delete-button views. When isHighlight is set,
 * every occurrence of highlightText in a keyword is drawn in an accent color through HTML font
 * tags, with the color pair chosen by layout. Auto keywords get a white background and no delete
 * button; other keywords show their date and, when a delete listener is set, a delete button
 * tagged with the row position.
 */
package com.veltevik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.type.Keyword;

import java.text.SimpleDateFormat;

public class KeywordAdapter extends HeaderArrayAdapter<Keyword>
{
    /**
     * Month and day only, each as two digits separated by a dot.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd");

    private int layoutResId;
    private View.OnClickListener deleteClickListener;

    public KeywordAdapter(Context context, int layoutResId)
    {
        super(context, layoutResId);
        this.layoutResId = layoutResId;
    }
    
    /**
     * Both are read at bind time, so changing them only affects rows bound afterwards.
     */
    public boolean isHighlight = false;
    public String highlightText = "";
    
	public void setBtnDeleteClickListener(View.OnClickListener listener) { this.deleteClickListener = listener; }

    /**
     * Splits text at each case-sensitive match of highlightText and HTML-escapes every piece,
     * putting matches in an accent font tag and the rest in a base one. For "red shoes red" and
     * "red" the output is an empty base tag, accent "red", base " shoes ", accent "red", then an
     * empty base tag. An empty highlightText skips the loop and leaves the whole text in the base
     * color.
     */
    private String highlightHtml(String text, String base, String accent)
    {
        StringBuilder sb = new StringBuilder("<font color='" + base + "'>");
        int start = 0;
        int index;
        while (highlightText.length() > 0 && (index = text.indexOf(highlightText, start)) != -1)
        {
            sb.append(TextUtils.htmlEncode(text.substring(start, index)));
            sb.append("</font><font color='" + accent + "'>").append(TextUtils.htmlEncode(highlightText)).append("</font><font color='" + base + "'>");
            start = index + highlightText.length();
        }
        sb.append(TextUtils.htmlEncode(text.substring(start))).append("</font>");
        return sb.toString();
    }

    @Override
    public View getItemView(int position, Keyword keyword, View convertView,
            ViewGroup parent, int resourceId) {
        
        // A recycled row already carries its ViewHolder in the tag, so only the data is rebound.
        if (convertView != null)
        {
            ((ViewHolder)convertView.getTag()).bind(keyword, position, layoutResId);
        }
        else
        {
            // Inflated without a parent; the new ViewHolder attaches itself to the view's tag.
            convertView = layoutInflater.inflate(layoutResId, null);
            new ViewHolder(convertView).bind(keyword, position, layoutResId);
        }
        
        return convertView;
    }
    
    class ViewHolder {
    	final View itemView; 
        final TextView rankView;
        final TextView keywordView;
        final TextView dateView;
        final ImageButton deleteButton;
        
        public ViewHolder(View convertView)
        {
        	itemView = convertView;
        	convertView.setTag(this);
            
            rankView = (TextView)convertView.findViewById(R.id.rank);
            keywordView = (TextView)convertView.findViewById(R.id.keyword);
            dateView = (TextView)convertView.findViewById(R.id.date);
            deleteButton = (ImageButton)convertView.findViewById(R.id.btn_delete);
        }
    
        void bind(Keyword keyword, int position, int layout)
        {
        	// Rank, date and delete views may be absent from the given layout, hence the null
        	// checks.
        	if (rankView != null)
        	{
	            if (keyword.rank > -1)
	            {
	                // Ranks 0 to 3 get one background and higher ranks the other; a rank of -1 or
	                // below hides the view.
	                rankView.setBackgroundResource(keyword.rank > 3 ? R.drawable.sea_cout_bg_b : R.drawable.sea_cout_bg_r);
	                rankView.setText(String.valueOf(keyword.rank));
	                rankView.setVisibility(View.VISIBLE);
	            }
	            else
	            {
	            	rankView.setVisibility(View.GONE);
	            }
        	}
            
            if (dateView != null)
            {
	            // Auto keywords and keywords without a date show an empty date.
	            if (keyword.isAutoKeyword || keyword.date == null)
	            {
	            	dateView.setText("");
	            }
	            else
	            {
	            	dateView.setText(dateFormat.format(keyword.date));
	            }
            }
            
            if (isHighlight)
            {
                String tmKeyword;
                
                // The searchbar layout uses one color pair and every other layout uses the other.
                if (layout == R.layout.searchbar_list_item)
                {
                    tmKeyword = highlightHtml(keyword.keyword, "#333333", "#ff6948");
                }
                else
                {
                    tmKeyword = highlightHtml(keyword.keyword, "#363940", "#ff0000");
                }

                keywordView.setText(Html.fromHtml(tmKeyword));
            }
            else
            {
            	keywordView.setText(keyword.keyword);
            }
            
            if (keyword.isAutoKeyword)
            {
            	itemView.setBackgroundColor(Color.WHITE);
            	
            	if (deleteButton != null)
            	{
            		deleteButton.setVisibility(View.GONE);
            	}
            }
            else
            {
            	if (isHighlight)
            	{
            		itemView.setBackgroundColor(Color.parseColor("#efeff0"));
            	}
            	else
            	{
            		itemView.setBackgroundColor(Color.WHITE);
            	}
            	
            	if (deleteButton != null)
            	{
            		if (deleteClickListener != null)
            		{
            			// The row position in the tag lets one shared listener tell which keyword
            			// the button belongs to.
            			deleteButton.setTag(Integer.valueOf(position));
            			deleteButton.setOnClickListener(deleteClickListener);
            			deleteButton.setVisibility(View.VISIBLE);
            		}
            	}
            }
        }
    }
}
