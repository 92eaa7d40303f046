/*
 * Runs the picker screen from the intent extras that EasyPhotos.AlbumBuilder.start writes and the
 * engine that EasyPhotos holds. onCreate fills albums and albumNames from MediaStore, builds the
 * two adapters, then showAlbum(0) copies one album into shownPhotos; both adapters read these
 * shared lists and selected directly. Taps go through toggle, which edits selected and redraws,
 * and updateBottom keeps the done, clear and original controls in step. done or cancel close the
 * screen and report once through EasyPhotos, and the delivered flag keeps onDestroy from reporting
 * a second time.
 */
package com.ixvatra.miaobiai.photo.ui;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatra.miaobiai.databinding.ActivityEasyPhotosBinding;
import com.ixvatra.miaobiai.databinding.ItemDialogAlbumItemsEasyPhotosBinding;
import com.ixvatra.miaobiai.databinding.ItemRvPhotosEasyPhotosBinding;
import com.ixvatra.miaobiai.photo.EasyPhotos;
import com.ixvatra.miaobiai.photo.engine.ImageEngine;
import com.ixvatra.miaobiai.photo.models.album.entity.Photo;
import com.ixvatra.miaobiai.views.OnItemClick;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The photo picker opened by EasyPhotos: a grid of the device's pictures (MediaStore, newest
 * first), an album list to narrow it to one folder, and "完成" to hand the chosen pictures back.
 * A tap on a picture chooses it or takes it back; with a count of 1 a new tap replaces the choice.
 * The chosen pictures are delivered with readable file paths (copied into the cache when the
 * MediaStore path cannot be read).
 */
public class EasyPhotosActivity extends AppCompatActivity {

    /**
     * Intent extra keys read in onCreate; EasyPhotos.AlbumBuilder.start writes them.
     */
    public static final String EXTRA_COUNT = "easy_photos_count";
    public static final String EXTRA_SHOW_ORIGINAL = "easy_photos_show_original";
    public static final String EXTRA_SHOW_GIF = "easy_photos_show_gif";

    /**
     * Key and title of the first album, the one that holds every picture.
     */
    private static final String ALL_ALBUM = "所有图片";

    private ActivityEasyPhotosBinding binding;
    private ImageEngine engine;
    private int count;
    /**
     * State of the 原图 switch; it starts off and is passed back with the result.
     */
    private boolean isOriginal;
    /**
     * Set just before the screen finishes through done or cancel, so onDestroy knows the caller
     * has already been answered.
     */
    private boolean delivered;

    /**
     * Album name to its pictures; the first entry is every picture.
     */
    private final Map<String, List<Photo>> albums = new LinkedHashMap<>();
    /**
     * Keys of albums in map order, so a list position maps to an album name; filled at the end of
     * loadPhotos.
     */
    private final List<String> albumNames = new ArrayList<>();
    /**
     * Position in albumNames of the album shown in the grid; AlbumAdapter marks that row.
     */
    private int currentAlbum;
    /**
     * Copy of the current album's list; the grid adapter and its clicks index into it.
     */
    private final List<Photo> shownPhotos = new ArrayList<>();
    /**
     * Chosen photos in tap order, and each cell shows its index plus one. Photo has no equals of
     * its own, so lookups match the same object. That object is shared by the all-pictures list
     * and its folder's list, so a choice stays marked when the album changes.
     */
    private final ArrayList<Photo> selected = new ArrayList<>();

    private PhotosAdapter photosAdapter;
    private AlbumAdapter albumAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEasyPhotosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        engine = EasyPhotos.getImageEngine();
        // A missing or non-positive count becomes 1, the same rule as AlbumBuilder.setCount.
        count = Math.max(1, getIntent().getIntExtra(EXTRA_COUNT, 1));
        boolean showOriginal = getIntent().getBooleanExtra(EXTRA_SHOW_ORIGINAL, false);
        boolean showGif = getIntent().getBooleanExtra(EXTRA_SHOW_GIF, false);

        // Parts of the layout this picker does not offer: camera, puzzle, preview, second menu, ad.
        binding.fabCamera.setVisibility(View.GONE);
        binding.tvPuzzle.setVisibility(View.GONE);
        binding.tvPreview.setVisibility(View.GONE);
        binding.mSecondLevelMenu.setVisibility(View.GONE);
        binding.ivSecondMenu.setVisibility(View.GONE);
        binding.rlPermissionsView.setVisibility(View.GONE);
        binding.csjRelLay.setVisibility(View.GONE);
        binding.rootViewAlbumItems.setVisibility(View.GONE);
        binding.tvOriginal.setVisibility(showOriginal ? View.VISIBLE : View.GONE);
        binding.tvTitle.setText("选择图片");

        // Loads before the adapters exist; nothing is shown until showAlbum(0) below.
        loadPhotos(showGif);

        photosAdapter = new PhotosAdapter(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // The position indexes shownPhotos, the current album, not the all-pictures list.
                toggle(shownPhotos.get(position));
            }
        });
        binding.rvPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvPhotos.setAdapter(photosAdapter);

        albumAdapter = new AlbumAdapter(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Switches the grid to the tapped album and closes the album list.
                showAlbum(position);
                binding.rootViewAlbumItems.setVisibility(View.GONE);
            }
        });
        binding.rvAlbumItems.setLayoutManager(new LinearLayoutManager(this));
        binding.rvAlbumItems.setAdapter(albumAdapter);

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.ivBack) {
                    cancel();
                } else if (v == binding.tvAlbumItems || v == binding.ivAlbumItems) {
                    // The album title and arrow open or close the list; a tap on its backdrop,
                    // rootViewAlbumItems, only closes it.
                    boolean open = binding.rootViewAlbumItems.getVisibility() == View.VISIBLE;
                    binding.rootViewAlbumItems.setVisibility(open ? View.GONE : View.VISIBLE);
                } else if (v == binding.rootViewAlbumItems) {
                    binding.rootViewAlbumItems.setVisibility(View.GONE);
                } else if (v == binding.tvDone) {
                    done();
                } else if (v == binding.tvClear) {
                    // Clearing keeps the current album; every cell is redrawn so its number and
                    // dimming go away.
                    selected.clear();
                    photosAdapter.notifyDataSetChanged();
                    updateBottom();
                } else if (v == binding.tvOriginal) {
                    isOriginal = !isOriginal;
                    updateBottom();
                }
            }
        };
        binding.ivBack.setOnClickListener(click);
        binding.tvAlbumItems.setOnClickListener(click);
        binding.ivAlbumItems.setOnClickListener(click);
        binding.rootViewAlbumItems.setOnClickListener(click);
        binding.tvDone.setOnClickListener(click);
        binding.tvClear.setOnClickListener(click);
        binding.tvOriginal.setOnClickListener(click);

        // Must run after both adapters are set, because showAlbum notifies them. Index 0 always
        // exists because loadPhotos puts the all-pictures entry first even when the query finds
        // nothing.
        showAlbum(0);
    }

    /**
     * Reads the device's pictures from MediaStore, newest first, and groups them by folder.
     */
    private void loadPhotos(boolean showGif) {
        // The all-pictures entry goes in first so it stays first in the LinkedHashMap's order.
        albums.clear();
        albumNames.clear();
        List<Photo> all = new ArrayList<>();
        albums.put(ALL_ALBUM, all);

        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Without GIFs the query asks for MIME_TYPE != image/gif; with them there is no filter.
        String selection = showGif ? null : MediaStore.Images.Media.MIME_TYPE + "!=?";
        String[] args = showGif ? null : new String[]{"image/gif"};
        // Sorted by DATE_MODIFIED descending, so every list is newest first. Each folder enters
        // the map at its newest picture, so after the first entry the albums are ordered by each
        // folder's most recent picture.
        Cursor cursor = getContentResolver().query(contentUri, projection, selection, args,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // query can return null; then the albums hold only the empty all-pictures entry.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String type = getString(cursor, MediaStore.Images.Media.MIME_TYPE);
                    // GIFs are also skipped in the loop, so none gets through when showGif is
                    // false, whatever rows the query returned.
                    if (!showGif && "image/gif".equals(type)) continue;
                    long id = getLong(cursor, MediaStore.Images.Media._ID);
                    // The content uri is built from the row id. Columns that are absent or NULL
                    // come back as null or 0 through the helpers below, and width and height are
                    // narrowed to int.
                    Photo photo = new Photo(
                            getString(cursor, MediaStore.Images.Media.DISPLAY_NAME),
                            ContentUris.withAppendedId(contentUri, id),
                            getString(cursor, MediaStore.Images.Media.DATA),
                            getLong(cursor, MediaStore.Images.Media.DATE_MODIFIED),
                            (int) getLong(cursor, MediaStore.Images.Media.WIDTH),
                            (int) getLong(cursor, MediaStore.Images.Media.HEIGHT),
                            getLong(cursor, MediaStore.Images.Media.SIZE),
                            type);
                    photo.albumName = getString(cursor, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                    all.add(photo);
                    // A picture with no folder name is listed only under all pictures.
                    if (photo.albumName != null) {
                        List<Photo> album = albums.get(photo.albumName);
                        if (album == null) {
                            album = new ArrayList<>();
                            albums.put(photo.albumName, album);
                        }
                        album.add(photo);
                    }
                }
            } finally {
                // Closed in finally so the cursor is released even if reading a row throws.
                cursor.close();
            }
        }
        albumNames.addAll(albums.keySet());
    }

    /**
     * Null when the column is absent from the cursor (index -1) or its value is NULL.
     */
    private static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Same rule as getString, with 0 for an absent column or a NULL value.
     */
    private static long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
    }

    private void showAlbum(int index) {
        currentAlbum = index;
        shownPhotos.clear();
        // Copies the album's list rather than keeping it, so clearing shownPhotos on the next
        // switch never empties an album.
        shownPhotos.addAll(albums.get(albumNames.get(index)));
        binding.tvAlbumItems.setText(albumNames.get(index));
        photosAdapter.notifyDataSetChanged();
        // The album list is redrawn too, so its check mark moves to currentAlbum.
        albumAdapter.notifyDataSetChanged();
        updateBottom();
    }

    /**
     * A chosen photo is removed, and the numbers of the photos after it drop by one. An unchosen
     * photo is added if there is room. When the list is full and count is 1, the new photo
     * replaces the old one; otherwise a toast shows and nothing changes. Example: with count 3 and
     * three photos chosen, a fourth tap shows 最多只能选择3张图片 and returns before any redraw.
     */
    private void toggle(Photo photo) {
        int index = selected.indexOf(photo);
        if (index >= 0) {
            selected.remove(index);
        } else if (selected.size() < count) {
            selected.add(photo);
        } else if (count == 1) {
            // 单选: the new picture replaces the old one
            selected.clear();
            selected.add(photo);
        } else {
            Toast.makeText(this, "最多只能选择" + count + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        photosAdapter.notifyDataSetChanged();
        updateBottom();
    }

    private void updateBottom() {
        // Example: two chosen with count 9 shows 完成(2/9). With none chosen, the button is disabled
        // and the clear button hides but keeps its space.
        binding.tvDone.setText("完成(" + selected.size() + "/" + count + ")");
        binding.tvDone.setEnabled(!selected.isEmpty());
        binding.tvClear.setVisibility(selected.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        binding.tvOriginal.setSelected(isOriginal);
        binding.tvOriginal.setText(isOriginal ? "✓原图" : "原图");
    }

    private void done() {
        // Guard for an empty selection, matching the disabled button.
        if (selected.isEmpty()) return;
        ArrayList<Photo> result = new ArrayList<>();
        for (Photo photo : selected) {
            // Paths are resolved in order. The first failure shows a toast and returns with the
            // screen still open and nothing delivered, but photos resolved before it keep their
            // new path.
            String path = readablePath(photo);
            if (path == null) {
                Toast.makeText(this, "图片读取失败，请重新选择", Toast.LENGTH_SHORT).show();
                return;
            }
            photo.path = path;
            result.add(photo);
        }
        // delivered is set before finish so onDestroy does not also send a cancel.
        // EasyPhotos.onResult clears its stored callback and engine before calling back.
        delivered = true;
        finish();
        EasyPhotos.onResult(result, isOriginal);
    }

    private void cancel() {
        // Same order as done: mark delivered, finish, then report.
        delivered = true;
        finish();
        EasyPhotos.onCancel();
    }

    /**
     * The MediaStore path when it can be read, else a copy of the picture in the cache.
     */
    private String readablePath(Photo photo) {
        // The path from MediaStore's DATA column is used as it is when the file there can be read.
        if (photo.path != null && new File(photo.path).canRead()) {
            return photo.path;
        }
        File dir = new File(getCacheDir(), "easy_photos");
        dir.mkdirs();
        // The extension is the MIME subtype: image/png gives png and image/jpeg gives jpeg. A
        // missing or non-image type gives jpg.
        String ext = photo.type != null && photo.type.startsWith("image/") ? photo.type.substring(6) : "jpg";
        // Named by the MediaStore id taken from the uri, so picking the same picture again writes
        // over the same cache file.
        File out = new File(dir, "photo_" + ContentUris.parseId(photo.uri) + "." + ext);
        // try-with-resources closes both streams however the block ends.
        try (InputStream in = getContentResolver().openInputStream(photo.uri);
             OutputStream os = new FileOutputStream(out)) {
            // openInputStream can return null; the picture then counts as unreadable.
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
        return out.getPath();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open album list; only a second back cancels the picker.
        if (binding.rootViewAlbumItems.getVisibility() == View.VISIBLE) {
            binding.rootViewAlbumItems.setVisibility(View.GONE);
            return;
        }
        cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed some other way (e.g. by the system): the caller still hears that nothing came.
        if (!delivered && isFinishing()) {
            EasyPhotos.onCancel();
        }
    }

    private void loadInto(Photo photo, ImageView imageView) {
        // engine is read once in onCreate; without one, the view decodes the uri itself through
        // setImageURI.
        if (engine != null) {
            engine.loadPhoto(this, photo.uri, imageView);
        } else {
            imageView.setImageURI(photo.uri);
        }
    }

    private class PhotosAdapter extends RecyclerView.Adapter<PhotosAdapter.ViewHolder> {
        private final OnItemClick click;

        PhotosAdapter(OnItemClick click) {
            this.click = click;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ItemRvPhotosEasyPhotosBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            Photo photo = shownPhotos.get(position);
            loadInto(photo, holder.item.ivPhoto);
            // The play icon is always hidden, and the GIF tag shows only for image/gif. Both are
            // set on every bind because a recycled cell may carry either state from its last
            // photo.
            holder.item.ivPlay.setVisibility(View.GONE);
            if ("image/gif".equals(photo.type)) {
                holder.item.tvType.setVisibility(View.VISIBLE);
                holder.item.tvType.setText("GIF");
            } else {
                holder.item.tvType.setVisibility(View.GONE);
            }
            // Example: the third chosen photo shows 3 and gets a translucent black filter. An
            // unchosen cell gets an empty label and a fully transparent filter, which removes
            // dimming left over from recycling.
            int index = selected.indexOf(photo);
            holder.item.tvSelector.setSelected(index >= 0);
            holder.item.tvSelector.setText(index >= 0 ? String.valueOf(index + 1) : "");
            holder.item.vSelector.setSelected(index >= 0);
            // 选中的图片变暗
            holder.item.ivPhoto.setColorFilter(index >= 0 ? 0x66000000 : 0x00000000);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not captured at bind, because it may have
                    // moved since. NO_POSITION means the item is gone or not yet laid out, so the
                    // tap is dropped.
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) click.onItemClick(pos);
                }
            };
            holder.itemView.setOnClickListener(listener);
            // Both the selector area and the whole cell toggle the same photo.
            holder.item.vSelector.setOnClickListener(listener);
        }

        @Override
        public int getItemCount() {
            return shownPhotos.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ItemRvPhotosEasyPhotosBinding item;

            ViewHolder(ItemRvPhotosEasyPhotosBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }
    }

    private class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> {
        private final OnItemClick click;

        AlbumAdapter(OnItemClick click) {
            this.click = click;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ItemDialogAlbumItemsEasyPhotosBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            // albums and albumNames share positions, so this row's list is the one stored under
            // its name.
            List<Photo> photos = albums.get(albumNames.get(position));
            holder.item.tvAlbumName.setText(albumNames.get(position));
            holder.item.tvAlbumPhotosCount.setText(String.valueOf(photos.size()));
            // INVISIBLE rather than GONE, so the mark's space is kept in every row.
            holder.item.ivSelected.setVisibility(position == currentAlbum ? View.VISIBLE : View.INVISIBLE);
            // Only the all-pictures album can be empty, and only when nothing was found; it then
            // gets no cover. Otherwise the cover is the first picture, which is the newest.
            if (photos.isEmpty()) {
                holder.item.ivAlbumCover.setImageDrawable(null);
            } else {
                loadInto(photos.get(0), holder.item.ivAlbumCover);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    // Same tap-time position lookup as in PhotosAdapter.
                    if (pos != RecyclerView.NO_POSITION) click.onItemClick(pos);
                }
            });
        }

        @Override
        public int getItemCount() {
            return albumNames.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ItemDialogAlbumItemsEasyPhotosBinding item;

            ViewHolder(ItemDialogAlbumItemsEasyPhotosBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }
    }
}
