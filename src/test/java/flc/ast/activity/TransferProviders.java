package flc.ast.activity;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store and address book as the transfer tests fill them.
 */
final class TransferProviders {

    private TransferProviders() {
    }

    /**
     * The media store: the pictures in {@link #PICTURES}, by id; no videos and no audio.
     */
    public static class Media extends ContentProvider {
        static final List<File> PICTURES = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (!uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                return cursor;
            }
            for (int id = 1; id <= PICTURES.size(); id++) {
                File file = PICTURES.get(id - 1);
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    switch (projection[i]) {
                        case MediaStore.MediaColumns._ID: row[i] = (long) id; break;
                        case MediaStore.MediaColumns.DATA: row[i] = file.getPath(); break;
                        case MediaStore.MediaColumns.DISPLAY_NAME: row[i] = file.getName(); break;
                        case MediaStore.MediaColumns.SIZE: row[i] = file.length(); break;
                        default: row[i] = null;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            int id = (int) ContentUris.parseId(uri);
            if (id < 1 || id > PICTURES.size()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(PICTURES.get(id - 1), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * The address book: phone entries as {name, number} in {@link #PHONES}; contacts added through raw contacts
     * and their data rows join it.
     */
    public static class Contacts extends ContentProvider {
        static final List<String[]> PHONES = new ArrayList<>();
        private final List<ContentValues> mRaw = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] phone : PHONES) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = ContactsContract.CommonDataKinds.Phone.NUMBER.equals(projection[i]) ? phone[1] : phone[0];
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (uri.equals(ContactsContract.RawContacts.CONTENT_URI)) {
                mRaw.add(new ContentValues());
                return ContentUris.withAppendedId(uri, mRaw.size());
            }
            ContentValues raw = mRaw.get(values.getAsInteger(ContactsContract.Data.RAW_CONTACT_ID) - 1);
            // a name row and a phone row both keep their value in data1
            boolean isName = ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                    .equals(values.getAsString(ContactsContract.Data.MIMETYPE));
            raw.put(isName ? "name" : "number", values.getAsString(ContactsContract.Data.DATA1));
            String name = raw.getAsString("name");
            String number = raw.getAsString("number");
            if (name != null && number != null) {
                PHONES.add(new String[]{name, number});
            }
            return ContentUris.withAppendedId(uri, mRaw.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
