/*
 * Reads the device's contacts that have an email address and both a given and a family name. It
 * does this either synchronously through fetchAll or on a background AsyncTask that hands the list
 * to a CompletionResult on the main thread. getContactEmail walks every email row and builds one
 * Contact per non-empty address. For each of those it calls setContactName, which runs a second
 * query for the structured name, and rows whose contact lacks either name part are dropped. One
 * static field tracks the asynchronous search, and starting a new one cancels the previous one.
 * getContactPhotoUri separately derives a photo path from a Contact's id.
 */
package com.ellenor.ellenor.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import com.sellevex.toolkit.callbacks.CompletionResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class ContactUtils {
    /**
     * The last search started, kept so that a later call can cancel it; it is only ever replaced,
     * never reset to null.
     */
    private static AsyncTask<Context, Void, List<Contact>> sCurrentSearch = null;

    public static void getPhoneContactsAsync(Context context, final CompletionResult<List<Contact>> completionResult){

        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so the superseded
        // caller's completionResult is never called.
        if(sCurrentSearch != null)
            sCurrentSearch.cancel(true);

        sCurrentSearch = new AsyncTask<Context, Void, List<Contact>>() {
                @Override
                protected List<Contact> doInBackground(Context... params) {
                    // Runs off the main thread; the context given to execute arrives as params[0].
                    ContentResolver contentResolver = params[0].getContentResolver();
                    return fetchAll(contentResolver);
                }

                @Override
                protected void onPostExecute(List<Contact> contacts) {
                    super.onPostExecute(contacts);
                    // Runs on the main thread with the list built by fetchAll.
                    completionResult.onComplete(contacts);
                    }
                }.execute(context);
        }

    /**
     * Blocking: it issues one email query plus one name query per non-empty email, so its cost
     * grows with the number of email rows.
     */
    public static ArrayList<Contact> fetchAll(ContentResolver contentResolver) {
            Set<Contact> listContacts = getContactEmail(contentResolver);
            return new ArrayList<Contact>(listContacts);
    }

    private static boolean isEmpty(String text) {
        return StringUtils.isEmpty(text);
    }

    private static void setContactName(ContentResolver contentResolver, Contact contact){
        String[] projection = new String[] { ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME};
        String selection = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
        // Selects only the structured-name data rows of this contact, with the id passed as a
        // selection argument.
        Cursor nameCursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, projection, selection, new String[]{String.valueOf(contact.getId()), ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE}, null);
        if (nameCursor.moveToFirst()) {
            int contactFirstColumnIndex = nameCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME);
            int contactLastColumnIndex = nameCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME);
            // Takes the first row where both given and family name are non-empty. A contact with
            // one row holding only a given name and another holding both gets the second. If no
            // row qualifies, the names stay unset.
            while (!nameCursor.isAfterLast()) {
                String firstName = nameCursor.getString(contactFirstColumnIndex);
                String lastName = nameCursor.getString(contactLastColumnIndex);
                if (!isEmpty(firstName) && !isEmpty(lastName)) {
                    contact.setFirstName(firstName);
                    contact.setLastName(lastName);
                    // Closed here as well because the early return skips the close at the end.
                    nameCursor.close();
                    return;
                }
                nameCursor.moveToNext();
            }
        }
        nameCursor.close();
    }

    public static HashSet<Contact> getContactEmail(ContentResolver contentResolver){
        HashSet<Contact> listContacts = new HashSet<>();
        String[] projection = new String[] {ContactsContract.CommonDataKinds.Email.DATA, ContactsContract.CommonDataKinds.Email.CONTACT_ID};

        Cursor emailCur = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, projection, null, null, null);

        // Each row is one email of one contact, so a contact with two addresses yields two Contact
        // objects.
        while (emailCur.moveToNext()) {
            String email = emailCur.getString(emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
            String contactID = emailCur.getString(emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID));
            if(!isEmpty(email)){
                Contact contact = new Contact();
                contact.setId(contactID);
                // Only the stored value is trimmed. The emptiness check above runs on the
                // untrimmed text, so a whitespace-only address passes it and is stored as an empty
                // string.
                contact.setEmail(StringUtils.trim(email));
                setContactName(contentResolver, contact);
                // Contact keeps Object's identity equality, so this HashSet merges no entries with
                // equal fields; only rows missing a name part are left out.
                if(!isEmpty(contact.getFirstName()) && !isEmpty(contact.getLastName()))
                    listContacts.add(contact);
            }
        }
        emailCur.close();
        return listContacts;
    }

    public static void getContactPhotoUri(Contact contact){
        Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.valueOf(contact.getId()));
        Uri photoUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
        contact.setPictureUri(photoUri.getPath());
    }

    /**
     * Plain holder filled by getContactEmail; the four-argument constructor leaves the id null.
     */
    public static class Contact{
        private String mId;
        private String mPictureUri;
        private String mFirstName;
        private String mLastName;
        private String mEmail;

        public Contact(String pictureUri, String firstName, String lastName, String email) {
            mPictureUri = pictureUri;
            mFirstName = firstName;
            mLastName = lastName;
            mEmail = email;
        }

        public Contact() {
        }

        public String getPictureUri() {
            return mPictureUri;
        }

        public String getFirstName() {
            return mFirstName;
        }

        public String getLastName() {
            return mLastName;
        }

        public String getEmail() {
            return mEmail;
        }

        public void setPictureUri(String pictureUri) {
            mPictureUri = pictureUri;
        }

        public void setFirstName(String firstName) {
            mFirstName = firstName;
        }

        public void setLastName(String lastName) {
            mLastName = lastName;
        }

        public void setEmail(String email) {
            mEmail = email;
        }

        @Override
        public String toString() {
            return ReflectionToStringBuilder.toString(this);
        }

        public String getId() {
            return mId;
        }

        public void setId(String id) {
            mId = id;
        }
    }
}
