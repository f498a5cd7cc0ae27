package com.belrador.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * A convenience wrapper for File.
 */
public class Directory extends File {

  public Directory(String sFile) {
    super(sFile);
  }

  public Directory(File source) {
    // Keeps the absolute path, so a relative source is resolved against the working directory when
    // this object is built.
    this(source.getAbsolutePath());
  }

  public boolean create() {
    return MkDirs(this);
  }

  public File home(File file) {
    String str = this.getAbsolutePath() + File.separatorChar + file.getName();
    return new File(str);
  }

  /**
   * True if the path already is a directory or mkdirs succeeds; an existing plain file gives false
   * and is left alone.
   */
  public static boolean MkDirs(File dirHome) {
    if (dirHome.exists()) {
      return dirHome.isDirectory();
    }
    return dirHome.mkdirs();
  }

  /**
   * Retrieve the process' work directory.
   * @return A directory, or null (should never be null)
   */
  public static File GetPwd() {
    File pwd = new File(".");
    try {
      // The canonical form drops the "." and gives the real working directory path.
      return pwd.getCanonicalFile();
    } catch (IOException ex) {
      return null;
    }
  }

  /**
   * <b>Reroot a File with a new "directory parent" (or "relocate a node").</b>
   * <br>This method allows for one directory structure to be "re-homed" to a 
   * new parent.  This allows a target delta/delta structure "mirror" another 
   * delta/delta structure within the same file system.
   * <pre>
   * Example:
   * 	&nbsp;
   * 	File fileSrcRoot	= new File("c:\\I");
   * 	File fileDestRoot	= new File("c:\\II");
   * 	File fileRef		= new File("c:\\I\\FOO.TXT");		// Source file
   * 	&nbsp;
   * 	File fileResult = ReHome(fileDestRoot, fileSrcRoot, fileRef); // c:\II\FOO.TXT
   * </pre>
   * @param fileDeltaRoot The root for the returned file (the new parent)
   * @param fileRefRoot The old parent root of <i>fileRef</i>
   * @param fileRef The old file that is to be re-rooted
   * @return A new <i>File</i> within the context of <b>fileDeltaRoot</b>
   * <br>NOTE: Null on all parameter errors (ie., <b>fileRef</b> is not a sub-node of
   * <b>fileRefRoot</b>)
   */
  static public File ReHome(File fileDeltaRoot, File fileRefRoot, File fileRef) {
    try {
      // Only the prefix test ignores case; the tail is cut from the original-case path by prefix
      // length. Root "C:\I" and ref "c:\i\Foo.txt" give "\Foo.txt".
      String sParentPrefix = fileRefRoot.getAbsolutePath().toLowerCase();
      String sPath = fileRef.getAbsolutePath().toLowerCase();
      int iPos = sPath.indexOf(sParentPrefix);
      if (iPos != 0) {
        return null;
      }

      String sNode = fileRef.getAbsolutePath().substring(sParentPrefix.length());
      // A sibling whose name only begins with the root's name is not inside the root.
      if (!sNode.isEmpty() && !sNode.startsWith(File.separator)) {
        return null;
      }

      // No separator is added here; sNode keeps the leading separator taken from the ref path.
      return new File(fileDeltaRoot.getAbsoluteFile() + sNode);

    } catch (Exception ex) {

      return null;

    }
  }

  public static boolean CreateParentFolder(File file) {
    if (file == null) {
      return false;
    }

    // An existing file counts as success without checking its parent.
    if (file.exists() == true) {
      return true;
    }

    File fp = file.getParentFile();
    if (fp == null) {
      return false;
    }
    // The mkdirs result is not used; existence afterwards is what decides the return value.
    fp.mkdirs();
    return fp.exists();
  }

  /**
   * Create a home for the given file. Return a reference to this home.
   *
   * @param dirDest Target folder. Not null.
   * @param file The file to "rehome". Not null.
   * @return The path to the new home. Can be null.
   */
  public static File Home(File dirDest, File file) {
    return FileX.Home(dirDest, file);
  }

  /**
   * Create a home for the given target.
   *
   * @param dirDest Target folder. Not null.
   * @param sNodeOrName The node to create. Not null or empty.
   * @return The path to the new home. Can be null.
   */
  public static File Home(File dirDest, String sNodeOrName) {
    return FileX.Home(dirDest, sNodeOrName);
  }

  public static boolean Delete(Directory dirTemp) {
    // Only the direct entries are passed on, not dirTemp itself.
    File[] files = dirTemp.listFiles();
    return FileX.Delete(files);
  }

  public static boolean Delete(File[] files) {
    return FileX.Delete(files);
  }

  public Directory[] listDirectories() {
    ArrayList<Directory> set = new ArrayList<Directory>();
    File[] files = super.listFiles();
    if (files != null) {
      for(File file : files) {
        if(file.isDirectory()) {
          set.add(new Directory(file.getAbsolutePath()));
        }
      }
    }
    // Empty array, never null, when listing fails or nothing matches.
    Directory[] result = new Directory[set.size()];
    set.toArray(result);
    return result;
  }
  
  /**
   * List all entries whose names end with a given suffix
   * @param sSuffix A suffix to match - ie., ".xys", ".lnk", or a full name
   * @return A set of files (at least size 0) that matches the suffix
   */
  public File[] listType(String sSuffix) {
    // Both sides are lowercased, so ".TXT" matches "a.txt"; a null suffix throws
    // NullPointerException.
    sSuffix = sSuffix.toLowerCase();
    ArrayList<File> set = new ArrayList<File>();
    File[] list = this.listFiles();
    if (list != null) {
      for (File ref : list) {
        if ((ref != null) && ref.getName().toLowerCase().endsWith(sSuffix)) {
          set.add(ref);
        }
      }
    }
    File[] result = new File[set.size()];
    set.toArray(result);
    return result;
  }

  /**
   * Create a home for the given target.
   *
   * @param sNodeName The node to create. Null or empty uses "default".
   * @return The path to the new home. Can be null.
   */
  public File home(String sNodeName) {
    if((sNodeName == null) || (sNodeName.length() == 0)) {
      return Home(this, "default");
    }
    return Home(this,sNodeName);
  }

}
