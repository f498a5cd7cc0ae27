package com.belrador.journal;

import com.belrador.dates.DateStamp;
import com.belrador.dates.DateX;
import com.belrador.file.FileX;

import java.io.File;
import java.time.Year;
import java.util.ArrayList;
import java.util.Date;

/**
 * A Book is a folder of pages. Sibling books are named by number,
 * so that earlier books can be reached from a later one.
 */
public class Book
{
    protected File pwHomeFolder = null;

    public Book()
    {
        pwHomeFolder = LibraryDefault.ROOT_DEFAULT;
    }

    public Book(File f)
    {
        this.pwHomeFolder = f;
    }

    /**
     * Builds the sibling book numbered iName in the same parent folder, and creates its folder
     * when it is missing.
     */
    private Book(Book aThis, int iName) {
        String sParent = aThis.pwHomeFolder.getParent();
        String sSibling = sParent + "/" + String.valueOf(iName);
        pwHomeFolder = new File(sSibling);
        if(!pwHomeFolder.exists())
        {
            pwHomeFolder.mkdirs();
        }
    }

    // a real book must have a home folder
    public boolean isNull()
    {
        if(null == pwHomeFolder) return true;
        return false;
    }

    public Page homePage(String sPageName)
    {
        if(isNull()) return new Page();
        File file = new File(pwHomeFolder.getPath() + File.separatorChar + sPageName);
        return Page.Open(file);
    }

    public Page homePage(int iPageNumber)
    {
        return homePage(String.valueOf(iPageNumber));
    }

    public Page[] list()
    {
        if(isNull()) return new Page[0];
        File[ ] files = pwHomeFolder.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read, so the result
        // is an empty list.
        if(files == null) return new Page[0];
        Page[] result = new Page[files.length];
        for(int ss = 0; ss < files.length; ss++)
        {
            result[ss] = Page.Open(files[ss]);
        }
        return result;
    }

    /**
     * Uses the folder when it is an existing directory, else tries to create it.
     * When the folder cannot be created, the book keeps the default folder.
     */
    public static Book Create(File fileDir) {
        Book result = new Book();
        if(fileDir.exists() && fileDir.isDirectory())
        {
            result.pwHomeFolder = fileDir;
            return result;
        }
        // mkdir creates only the last folder. If a parent is missing it fails, and the book keeps
        // the default folder.
        if(!fileDir.mkdir())
        {
            return result;
        }
        else
        {
            result.pwHomeFolder = fileDir;
            return result;
        }
    }

    // uses the folder only when it is an existing directory, else the default folder
    public static Book Open(File fileDir) {
        Book result = new Book();
        if(fileDir.exists() && fileDir.isDirectory())
        {
            result.pwHomeFolder = fileDir;
            return result;
        }
        return result;
    }

    public  boolean delete() {
        // A folder can only be deleted once it is empty, so its files are removed first. If that
        // fails, the folder is left in place.
        if(!FileX.RemoveFiles(pwHomeFolder)) return false;
        return pwHomeFolder.delete();
    }

    public Page[] list(int iDaysPrevious)
    {
        // Today's jDay is the first page listed.
        Date date = DateX.GetToday();
        DateStamp stamp = new DateStamp(date);
        return list(iDaysPrevious, stamp.getInfo().jDay);
    }

    // The pages of iDaysPrevious days back from day jDay; the previous book goes on from its last day.
    private Page[] list(int iDaysPrevious, int jDay)
    {
        // A negative count throws from the ArrayList constructor.
        ArrayList<Page>lst = new ArrayList(iDaysPrevious);
        // Pages count down from jDay to 1. Example: with jDay 3 and 5 days back, this book gives
        // pages 3, 2 and 1, and jOver is 2 for the previous book.
        int jOver = iDaysPrevious;
        for(int ss = 0; ss < jDay && jOver != 0; ss++, jOver--)
        {
            Page page = new Page(this, jDay - ss);
            lst.add(page);
        }
        if(jOver > 0)
        {
            Book book = getPrevious();
            if(!book.isNull())
            {
                // The previous book's name must parse as a year. Year.length gives 365 or 366, its
                // last day, and the remaining days continue from there.
                Page[] pages = book.list(jOver, Year.of(Integer.parseInt(book.getName())).length());
                for(int ss = 0; ss < pages.length; ss++) lst.add(pages[ss]);
            }
        }
        Page[] result = new Page[lst.size()];
        lst.toArray(result);
        return result;
    }

    String getName() {
        if(isNull()) return "";
        return pwHomeFolder.getName();
    }

    // the sibling book numbered one before this one
    private Book getPrevious() {
        String sName = pwHomeFolder.getName();
        // A folder name that is not an integer throws NumberFormatException here.
        int iName = Integer.parseInt(sName);
        if(iName != 0) return new Book(this, iName - 1);
        return new Book();
    }

}
