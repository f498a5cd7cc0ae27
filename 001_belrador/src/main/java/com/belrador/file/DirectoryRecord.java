/*
 * Snapshot of one directory: its path, the number of immediate files and of other entries, and the
 * total byte size of those files. Static helpers sum a set of records into totals and link a flat
 * array into a Swing tree by matching parent paths. An empty path marks a null record. Paths are
 * split only on "/".
 */
package com.belrador.file;

import java.io.File;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A record representing a directory structure (file).
 */
public class DirectoryRecord
{
    /**
     * data[0] must be the root, and the root node holds the record object while child nodes hold
     * path strings.
     */
    public static DefaultMutableTreeNode Link (DirectoryRecord[] data)
    {
        DefaultMutableTreeNode pwRoot = null;
        pwRoot = new DefaultMutableTreeNode(data [0]);
        // Given that the first item MUST be the parent,
        // we begin at that level:
        _link (pwRoot, data [0], data, 1);
        return pwRoot;

    }

    /**
     * Searches only from pos onward for records whose parent path equals the given record's path,
     * adds a node for each, and recurses into it. Parents must therefore come before their
     * children in the array.
     */
    private static void _link(DefaultMutableTreeNode pwParent, DirectoryRecord data, DirectoryRecord[] list, int pos)
    {
        DefaultMutableTreeNode pwChild = null;
        DirectoryRecord rec = list[pos];
        for (int ss = pos; ss < list.length; ss++)
            if (list[ss].isChild(data))
            {
                pwChild = new DefaultMutableTreeNode(list[ss].sDirectory);
                pwParent.add(pwChild);
                _link (pwChild, list[ss], list, ss);
            }
    }
    
    public static DirectoryRecord[] FindSiblings(DirectoryRecord rec)
    {
        throw new UnsupportedOperationException ("Not yet implemented");
    }

    private String sDirectory = "";
    public int iFiles = 0;
    public int iFolders = 0;
    /**
     * Sums the lengths of immediate files only, not of subfolders.
     */
    public long lImdeiateDirSize = 0;
    
    public DirectoryRecord()
    {
    }

    /**
     * Anything that is not a file is counted as a folder. If listFiles returns null, the path is
     * kept but all counts stay zero.
     */
    public DirectoryRecord(Directory directory)
    {
        if (directory != null && directory.isDirectory())
        {
            sDirectory = directory.getAbsolutePath();
            File[] set = directory.listFiles();
            if (set != null)
            for (File file : set)
            {
                if (file.isFile())
                {
                    iFiles += 1;
                    lImdeiateDirSize += file.length();
                }
                else
                    iFolders += 1;
            }
        }
    }

    /**
     * Get the stats for the directory node.
     * @return true if successful, false if failed
     */
    public boolean refresh()
    {
        // Rebuilds the record from disk. It returns false and leaves the fields unchanged if the
        // path is empty or no longer names a directory.
        if (isNull())
            return false;

        DirectoryRecord rec = new DirectoryRecord(new Directory(sDirectory));
        if (rec.isNull())
            return false;
        assign(rec);
        return true;
    }

    /**
     * Unlike refresh, this assigns even when dir is not a directory, turning the record into a
     * null record.
     */
    public void get(Directory dir)
    {
        DirectoryRecord rec = new DirectoryRecord(dir);
        assign(rec);
    }

    public void assign(DirectoryRecord rec)
    {
        sDirectory = rec.sDirectory;
        iFiles = rec.iFiles;
        iFolders = rec.iFolders;
        lImdeiateDirSize = rec.lImdeiateDirSize;
    }

    public boolean isNull()
    {
        return sDirectory.isEmpty();
    }

    /**
     * Convert a set of directory records into a composite summary (totals) record.
     * @param set of records
     * @return the summary record.
     */
    public static DirectoryRecord GetTotal(DirectoryRecord[] set)
    {
        // An empty set gives a null record with zero counts. Example: "/a" with 2 files plus
        // "/a/b" with 3 files gives "/a" with 5 files.
        DirectoryRecord result = new DirectoryRecord();
        for (DirectoryRecord rec : set)
        {
            // The total takes the shortest path, the root of the set.
            if (result.isNull() || rec.sDirectory.length() < result.sDirectory.length())
                result.sDirectory = rec.sDirectory;

            result.iFiles += rec.iFiles;
            result.iFolders += rec.iFolders;
            result.lImdeiateDirSize += rec.lImdeiateDirSize;
        }
        return result;
    }
    
    /**
     * Matches on the exact parent path, so "/a/b" is a child of "/a", but "/a/b/c" is not.
     */
    public boolean isChild(DirectoryRecord dataRoot)
    {
        if (null == dataRoot || dataRoot.isNull())
            return false;
                
        return dataRoot.sDirectory.equals (getParentPath());
    }
    
    
    /**
     * Null becomes "". One trailing "/" is removed, for example "/a/b/" becomes "/a/b", so that
     * getNodeName and getParentPath see the last segment.
     */
    public void setPath (String sDirectory)
    {
        if (sDirectory == null)
            sDirectory = "";
        if (sDirectory.endsWith("/"))
                sDirectory = sDirectory.substring(0,sDirectory.length() - 1);
        this.sDirectory = sDirectory;
    }
    
    public String getPath ()
    {
        return sDirectory;
    }
    
    /**
     * Example: "/a/b" gives "b". A path with no "/" is returned whole.
     */
    public String getNodeName ()
    {
        int pos = sDirectory.lastIndexOf("/");
        if (pos == -1)
            return sDirectory;
        return sDirectory.substring (pos + 1);
    }
    
    /**
     * Example: "/a/b" gives "/a". Both "/a" and a path without "/" give "".
     */
    public String getParentPath ()
    {
        int pos = sDirectory.lastIndexOf("/");
        if (pos == -1)
            return "";
        return sDirectory.substring (0, pos);
    }
    
}
