/*
 * Fills a list of chat file entries, one row each, with the file name, a line giving the creation
 * time and the uploader's name, and an icon chosen from the file's extension. getView reuses a
 * recycled row through the ViewHolder kept in its tag, so child lookups and font setup run only
 * when a row is first inflated. Each creation time is read as GMT text and shown again in the
 * device's own time zone. The list given to the constructor is the one that counts and items are
 * read from, so changes to it show once the list redraws.
 */
package com.ixbevia.teamkonnect.adapters;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.pojo.ChatFileProjects;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Lint's SimpleDateFormat check flags formats built without an explicit locale; this silences it
 * for the whole class, so both formats below follow the device's default locale.
 */
@SuppressLint("SimpleDateFormat")
public class ChatProjectFileAdapter extends ArrayAdapter<ChatFileProjects> {
    ActionBarActivity context;
    ArrayList<ChatFileProjects> items;
    /**
     * Both faces are loaded once per adapter from the app's assets and shared by every row,
     * instead of being loaded again for each row.
     */
    private Typeface tf_dosis_book, tf_dosis_bold;

    /**
     * Holds a row's child views in the row's tag, so a recycled row skips findViewById.
     */
    public static class ViewHolder {
        public TextView txt_FileTitle, txt_createdby;
        public ImageView imgView_File;
    }

    private FragmentManager mManager;

    public static String TAG = "";
    public static String FRAGMENT_TITLE = "";

    public static final String MODULE = "ProjectListAdapter";


    public ChatProjectFileAdapter(ActionBarActivity context, ArrayList<ChatFileProjects> items) {
        // getView inflates its own row layout, so the layout id passed here is not the one rows
        // show; the list passed here is the same object that getCount and getItem read.
        super(context, R.layout.item_project, items);
        this.context = context;
        this.items = items;
        mManager = context.getSupportFragmentManager();
        tf_dosis_book = Typeface.createFromAsset(context.getAssets(),
                "font/Dosis-Book.ttf");
        tf_dosis_bold = Typeface.createFromAsset(context.getAssets(),
                "font/Dosis-Bold.ttf");
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ChatFileProjects getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        ViewHolder view = null;

        if (convertView == null) {
            // Inflated with no parent, so layout attributes on the row's root element are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.item_chat_file, null);
            view = new ViewHolder();

            view.txt_FileTitle = (TextView) convertView.findViewById(R.id.txt_FileName);
            view.txt_createdby = (TextView) convertView.findViewById(R.id.txt_CreatedBy);
            view.imgView_File = (ImageView) convertView.findViewById(R.id.imgView_File);

            // Fonts are set only here, on first inflation; recycled rows keep them.
            view.txt_FileTitle.setTypeface(tf_dosis_bold);
            view.txt_createdby.setTypeface(tf_dosis_book);

            convertView.setTag(view);
        } else {
            view = (ViewHolder) convertView.getTag();
        }

        final ChatFileProjects rowItem = getItem(position);

        // Each child is checked for null because findViewById returns null when the layout lacks
        // that id.
        if (view.txt_FileTitle != null) {
            view.txt_FileTitle.setText(rowItem.getFileName());
        }

        if (view.txt_createdby != null) {
            try {
                // server dates are GMT, shown in the device's time zone
                SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                spf.setTimeZone(TimeZone.getTimeZone("GMT"));
                // The text must be in yyyy-MM-dd HH:mm:ss form. For example, a stored time of
                // 10:20:30 shows as 11:20:30 on a device one hour ahead of GMT, with the date
                // reordered to day/month/year.
                Date newDate = spf.parse(rowItem.getCreatedDate());
                spf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                spf.setTimeZone(TimeZone.getDefault());
                String date = spf.format(newDate);
                view.txt_createdby.setText("At " + date + " by " + rowItem.getUserName());
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        if (view.imgView_File != null) {
            final String fileName = rowItem.getFileName();
            // lastIndexOf finds the final dot, so "a.b.PDF" yields ".PDF", which lower-cases to
            // ".pdf" and gets the PDF icon; a name with no dot gives "" and falls through to the
            // unknown icon.
            int dotIndex = fileName.lastIndexOf(".");
            String ext = dotIndex >= 0 ? fileName.substring(dotIndex) : "";


            // Matching ignores case because every comparison lower-cases ext first; the extension
            // keeps its leading dot.
            if (ext.toLowerCase().equals(".pdf")) {
                view.imgView_File.setImageResource(R.drawable.ic_doc_pdf);
            } else if (ext.toLowerCase().equals(".doc") ||
                    ext.toLowerCase().equals(".docx") ||
                    ext.toLowerCase().equals(".dot") ||
                    ext.toLowerCase().equals(".dotx")) {
                view.imgView_File.setImageResource(R.drawable.ic_doc_word);
            } else if (ext.toLowerCase().equals(".xls") ||
                    ext.toLowerCase().equals(".xlsx") ||
                    ext.toLowerCase().equals(".csv")) {
                view.imgView_File.setImageResource(R.drawable.ic_doc_excel);
            } else if (ext.toLowerCase().equals(".ppt") ||
                    ext.toLowerCase().equals(".pptx") ||
                    ext.toLowerCase().equals(".pps")) {
                view.imgView_File.setImageResource(R.drawable.ic_doc_ppt);
            } else if (ext.toLowerCase().equals(".txt")) {
                view.imgView_File.setImageResource(R.drawable.ic_doc_txt);
            } else if (ext.toLowerCase().equals(".rtf")) {
                view.imgView_File.setImageResource(R.drawable.ic_doc_rtf);
            } else if (ext.toLowerCase().equals(".png") ||
                    ext.toLowerCase().equals(".jpg") ||
                    ext.toLowerCase().equals(".jpeg") ||
                    ext.toLowerCase().equals(".gif") ||
                    ext.toLowerCase().equals(".tif") ||
                    ext.toLowerCase().equals(".tiff")) {
                view.imgView_File.setImageResource(R.drawable.ic_doc_image);
            } else if (ext.toLowerCase().equals(".mp3")) {
                view.imgView_File.setImageResource(R.drawable.ic_doc_audio);
            } else if (ext.toLowerCase().equals(".mp4") ||
                    ext.toLowerCase().equals(".mov")) {
                view.imgView_File.setImageResource(R.drawable.ic_doc_video);
            } else if (ext.toLowerCase().equals(".msg")) {
                view.imgView_File.setImageResource(R.drawable.ic_doc_mail);
            } else {
                // Any extension not listed above, an empty one included, gets the generic icon.
                view.imgView_File.setImageResource(R.drawable.ic_doc_unknown);
            }
        }

        return convertView;
    }
}
