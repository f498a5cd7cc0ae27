/*
 * Finds out whether the class of a given object was loaded from inside an archive, and if so which
 * archive file it was. It asks the system class loader for the resource URL of the object's .class
 * file and looks for the "!" that separates an archive path from an entry path in a jar URL.
 * GetArchive and GetArchiveParent cut that URL down to a file path. Extract scans the archive's
 * entries in stream order and reads one entry into memory, ExtractTo writes those bytes beside the
 * archive, and Directory prints one _list line per entry.
 */
package com.belrador.file;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/** Code to locate & extract an archive entry ...
 */
public class JarX {
    public static boolean IsArchiveExecution(Object of) {
        String baseClassName = of.getClass().getName();
        // Turns the class name into a resource path, so com.belrador.file.JarX becomes
        // com/belrador/file/JarX.class.
        String pathName = baseClassName.replaceAll("[.]", "/");
        pathName += ".class";
        
        // Only the system class loader is asked, so a class it cannot find gives false here and
        // null in GetArchive.
        ClassLoader loader = ClassLoader.getSystemClassLoader();
        URL uFile = loader.getResource(pathName);
        if(uFile != null) {
            // For an archive the URL file part looks like
            // file:/x/a.jar!/com/belrador/file/JarX.class, and for a plain folder it has no "!".
            java.io.File file = new java.io.File(uFile.getFile());
            pathName = file.getPath();
            int iPos = pathName.lastIndexOf("!");
            if(iPos != -1L) {
                return true;
            }
        }
        return false;
    }
    
    public static File GetArchive(Object of) {
        String baseClassName = of.getClass().getName();
        String pathName = baseClassName.replaceAll("[.]", "/");
        pathName += ".class";
        
        ClassLoader loader = ClassLoader.getSystemClassLoader();
        URL uFile = loader.getResource(pathName);
        if(uFile != null) {
            java.io.File file = new java.io.File(uFile.getFile());
            pathName = file.getPath();
            int iPos = pathName.lastIndexOf("!");
            if(iPos != -1L) {
                // Keeps the text before the "!", so file:/x/a.jar!/com/... becomes file:/x/a.jar.
                pathName = pathName.substring(0,iPos);
                iPos = pathName.indexOf("file:");
                if(iPos == 0) {
                    // Skips the "file:" prefix, so "file:/x/a.jar" becomes "/x/a.jar".
                    pathName = pathName.substring(5);
                }
                // Only the %20 escape is turned back into a space, and any other escape is left as
                // it is.
                pathName = pathName.replace("%20", " ");
                return new File(pathName);
            }
        }
        return null;
    }
    
    /**
     * Returns the folder that holds the archive, or null when the class was not loaded from an
     * archive.
     */
    public static File GetArchiveParent(Object of) {
        File pw = GetArchive(of);
        if(pw != null) {
            return pw.getParentFile();
        }
        return pw;
    }
    
    public static byte[] Extract(String sFileName, String sResourceName) {
        File file = new File(sFileName);
        return Extract(file,sResourceName);
    }

    /**
     * Reads the named entry, an exact and case-sensitive match, into memory. Returns null on a
     * null argument, a missing archive or a missing entry. An entry of unknown size is read to its
     * end.
     */
    public static byte[] Extract(File fileArchive, String sResourceName) {
        try {
            if(fileArchive != null 
                && sResourceName != null 
                && fileArchive.exists())
            {
                // The archive is closed on every path.
                try (FileInputStream fis = new FileInputStream(fileArchive);
                     BufferedInputStream bis = new BufferedInputStream(fis);
                     ZipInputStream zis = new ZipInputStream(bis)) {
                    ZipEntry ze = null;

                    // Entries come in stream order, and the first non-directory entry whose name
                    // matches is the one returned.
                    while ( (ze = zis.getNextEntry()) != null) {
                        if (!ze.isDirectory()) {
                            if(!ze.getName().equals(sResourceName)) {
                                continue;
                            }
                            int iSize = (int) ze.getSize();
                            if(iSize == -1)  return zis.readAllBytes(); // entry size is unknown
                            byte[] buff = new byte[iSize];
                            int cbBuff = 0;
                            int iBlock = 0;
                            // A single read may return fewer bytes than asked for, so this loops
                            // until the buffer is full; for a size of 10 it might read 6 and then
                            // 4.
                            while(iSize - cbBuff > 0) {
                                iBlock = zis.read(buff,cbBuff,iSize - cbBuff);
                                // If the stream ends early, the partly filled buffer is returned
                                // and its unfilled tail stays zero.
                                if(iBlock == -1)
                                    return buff;
                                cbBuff += iBlock;
                            }
                            return buff;
                        }
                    }
                }
            }
        }
        catch(Exception ex) {
           // Any failure is printed here and then falls through to the null result.
           ex.printStackTrace();
        }
        return null;
    }
    
    /**
     * Reads the archive's entry list through ZipFile and prints one line per entry to out; errors
     * are printed, not thrown.
     */
    public static void Directory(String sFileName, PrintStream out) {
        try {
            ZipFile zipFile = new ZipFile(sFileName);
            Enumeration entries = zipFile.entries();

            while(entries.hasMoreElements()) {
                ZipEntry ze = (ZipEntry) entries.nextElement();
                 out.println(_list(ze));
            }
            zipFile.close();
        }
        catch (Exception exc) {
            exc.printStackTrace();
        }
    }
    
    public static boolean ExtractTo(File fileArchive, String sResource) {
        byte[] bytes = Extract(fileArchive,sResource);
        if(bytes == null)
            return false;
        
        // The entry is written under the archive's own folder, so entry a/b.txt in /x/a.jar goes
        // to /x/a/b.txt.
        String sName = fileArchive.getParent() + "/" + sResource;
        File fileOut = new File(sName);
        if(Directory.CreateParentFolder(fileOut) == false) {
            return false;
        }
        
        return BinWriter.Write(fileOut,  bytes);
    }
    
    /**
     * Builds one listing line, for example "f compressed com/a/B.class\t1200 (540)": kind, method,
     * name, a tab, the size (-1 when unknown) and, for deflated entries only, the compressed size.
     */
    protected static String _list(ZipEntry ze) {
        StringBuffer sb = new StringBuffer();

        if(ze.isDirectory()) {
            sb.append("d ");
        }
        else {
            sb.append("f ");
        }

        if(ze.getMethod() == ZipEntry.STORED) {
            sb.append("archived   ");
        }
        else {
            sb.append("compressed ");
        }

        sb.append(ze.getName());

        sb.append("\t");
        sb.append(""+ze.getSize());
        if(ze.getMethod() == ZipEntry.DEFLATED) {
            sb.append(" (" + ze.getCompressedSize() + ")");
        }
        return sb.toString();
    }
}
