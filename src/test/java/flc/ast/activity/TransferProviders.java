package flc.ast.activity;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's address book as the transfer tests fill it.
 */
final class TransferProviders {

    /**
     * Only holds the provider class and is never instantiated.
     */
    private TransferProviders() {
    }

    /**
     * The address book: phone entries as {name, number} in {@link #PHONES}; contacts added through raw contacts
     * and their data rows join it.
     */
    public static class Contacts extends ContentProvider {
        /**
         * Static, so every provider instance and the tests themselves see the same entries. Tests
         * can fill it before a query runs.
         */
        static final List<String[]> PHONES = new ArrayList<>();
        /**
         * One entry per raw contact, at index raw id - 1, collecting its name and number as data
         * rows arrive.
         */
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
                    // Each projected column gets the entry's name except the phone number column,
                    // which gets the number. A projection of display name and number yields {name,
                    // number}.
                    row[i] = ContactsContract.CommonDataKinds.Phone.NUMBER.equals(projection[i]) ? phone[1] : phone[0];
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A raw-contact insert adds an empty entry and returns its 1-based id, which later
            // data rows pass back as RAW_CONTACT_ID.
            if (uri.equals(ContactsContract.RawContacts.CONTENT_URI)) {
                mRaw.add(new ContentValues());
                return ContentUris.withAppendedId(uri, mRaw.size());
            }
            // Data rows must name a raw contact inserted earlier, since the id is used directly as
            // a list index after subtracting one.
            ContentValues raw = mRaw.get(values.getAsInteger(ContactsContract.Data.RAW_CONTACT_ID) - 1);
            // a name row and a phone row both keep their value in data1
            boolean isName = ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                    .equals(values.getAsString(ContactsContract.Data.MIMETYPE));
            raw.put(isName ? "name" : "number", values.getAsString(ContactsContract.Data.DATA1));
            String name = raw.getAsString("name");
            String number = raw.getAsString("number");
            // The contact joins the address book when the second of its two values arrives,
            // whichever of name or number comes first.
            if (name != null && number != null) {
                PHONES.add(new String[]{name, number});
            }
            // The returned URI carries the current raw-contact count rather than an id for the
            // data row.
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
