package com.belrador.file;

import com.belrador.Text;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

/**
 * Helpful File methods. Not (here) intended for Folder, etc.
 */
public class FileX {

	public static long CalcCRC(File file) {
		if (!file.exists() || file.length() == 0)
			return 0L;
		CheckedInputStream cis = null;
		try {
			cis = new CheckedInputStream(new FileInputStream(file), new CRC32());
			byte[] buf = new byte[128];
			while (cis.read(buf) != -1) {
			}
			return cis.getChecksum().getValue();
		} catch (Exception ignore) {
		} finally {
			if (cis != null) {
				try {
					cis.close();
				} catch (IOException ignore) {
				}
			}
		}
		return 0L;
	}

	public static boolean CopyLinesUnique(File fileSorted, File fileFinal) {
		boolean bResult = true;
		fileFinal.delete();
		TextLineReader reader = new TextLineReader(fileSorted);
		TextLineWriter writer = new TextLineWriter(fileFinal);
		try {
			if (!reader.open())
				return (bResult = false);
			if (!writer.open())
				return (bResult = false);
			String sLastLine = reader.readLine();
			writer.writeLine(sLastLine);
			String sLine = "";
			while (sLine != null) {
				sLine = reader.readLine();
				if ((sLine != null) && (!sLine.equals(sLastLine))) {
					writer.writeLine(sLine);
					sLastLine = sLine;
				}
			}
		} catch (Exception ex) {
			bResult = false;
		} finally {
			reader.close();
			writer.close();
		}
		return bResult;
	}

	static public String S_FLATTEN_CHAR = "@";

	/**
	 * Flattens the path of fileInput below dirRoot into a single name, with
	 * each separator replaced by S_FLATTEN_CHAR.
	 *
	 * ATTENTION: '@' may collide with characters already in the root or in
	 * the file names.
	 *
	 * @param fileInput
	 * @param dirRoot
	 * @return the flattened file, or fileInput when it is not below dirRoot
	 */
	static public File FalttenFileName(File fileInput, File dirRoot) {
		String sRoot = dirRoot.getPath();
		String sName = fileInput.getPath();
		if (sName.indexOf(sRoot) != 0)
			return fileInput;
		sName = sName.substring(sRoot.length()).replaceAll("\\" + File.separator, S_FLATTEN_CHAR);
		File result = new File(dirRoot.getPath() + File.separator + sName);
		if (result.getPath().equals(fileInput.getPath()))
			return fileInput;
		return result;
	}

	public static String GetFileType(java.io.File ref) {
		String sFile = ref.getName();
		int iPos = sFile.lastIndexOf('.');
		if (iPos != -1)
			return sFile.substring(iPos);
		return "";
	}

	public static String GetFileSuffix(java.io.File ref) {
		String sFile = ref.getName();
		int iPos = sFile.lastIndexOf('.');
		if (iPos != -1) {
			if (iPos < sFile.length())
				return sFile.substring(iPos + 1);
		}
		return "";
	}

	static public String GetRoot(File[] files) {
		if (files.length == 0)
			return "";
		String sResult = files[0].getAbsolutePath();
		for (int ss = 1; ss < files.length; ss++) {
			sResult = Text.GetCommonPrefix(sResult, files[ss].getAbsolutePath());
			if (sResult.isEmpty())
				return sResult;
		}
		return sResult;
	}

	/**
	 * Swap-Out fileInput parent (if identifed) for dirNewRoot.
	 *
	 * @param fileInput
	 * @param dirOldRoot
	 * @param dirNewRoot
	 * @return new, Swapped out
	 */
	public static java.io.File HomeSwap(java.io.File fileInput, java.io.File dirOldRoot, java.io.File dirNewRoot) {
		String sOldRoot = dirOldRoot.getPath();
		String sName = fileInput.getPath();
		if (sName.indexOf(sOldRoot) != 0)
			return fileInput;
		sName = sName.substring(sOldRoot.length());
		if (sName.startsWith("\\"))
			return new java.io.File(dirNewRoot.getPath() + sName);
		if (sName.startsWith("/"))
			return new java.io.File(dirNewRoot.getPath() + sName);
		return new java.io.File(dirNewRoot.getPath() + File.separator + sName);
	}

	public static boolean HomeSwapPossible(java.io.File fileInput, java.io.File dirOldRoot) {
		if (fileInput == null || dirOldRoot == null)
			return false;
		String sOldRoot = dirOldRoot.getPath();
		String sName = fileInput.getPath();
		if (sName.indexOf(sOldRoot) != 0)
			return false;
		return true;
	}

	public static boolean IsAsciiFile(java.io.File fileSource) {
		if (fileSource == null)
			return false;
		java.io.FileInputStream fin = null;
		try {
			byte[] buf = new byte[4096];
			fin = new java.io.FileInputStream(fileSource.toString());
			int iBytes = 0;
			while (true) {
				iBytes = fin.read(buf);
				if (iBytes == -1)
					break;
				for (int ss = 0; ss < iBytes; ss++) {
					if ((buf[ss] & 0xFF) > 127)
						return false;
				}
			}
			return true;
		} catch (Exception ex) {
			return false;
		} finally {
			try {
				if (fin != null)
					fin.close();
			} catch (Exception ex2) {
			}
		}
	}

	public static boolean IsTextFile(java.io.File fileSource) {
		if (fileSource == null)
			return false;
		java.io.FileInputStream fin = null;
		try {
			byte[] buf = new byte[4096];
			fin = new java.io.FileInputStream(fileSource.toString());
			int iBytes = 0;
			while (true) {
				iBytes = fin.read(buf);
				if (iBytes == -1)
					break;
				for (int ss = 0; ss < iBytes; ss++) {
					switch (buf[ss]) {
					case '\t':
					case '\n':
					case '\013':
					case '\f':
					case '\r':
					case '\016':
					case '\017':
						break;

					default:
						if (buf[ss] > 126)
							return false;
						if (buf[ss] < 32)
							return false;
						break;
					}
				}
			}
			return true;
		} catch (Exception ex) {
			return false;
		} finally {
			try {
				if (fin != null)
					fin.close();
			} catch (Exception ex2) {
			}
		}
	}

	public static boolean LaunchInTextEditor(java.io.File file) {
		if (file == null)
			return false;

		Runtime os = Runtime.getRuntime();
		Process proc;
		try {
			proc = os.exec("notepad.exe " + file.getPath());
			if (proc == null)
				return false;
		} catch (java.io.IOException ex) {
			return false;
		}
		proc = null;
		return true;
	}

	public static boolean GetNewlineResponse(HttpURLConnection connection, StringBuilder sb) {
		java.io.BufferedReader in = null;
		try {
			in = new java.io.BufferedReader(new java.io.InputStreamReader(connection.getInputStream()));
			String str = null;
			while ((str = in.readLine()) != null) {
				sb.append(str);
				sb.append("\n");
			}
			in.close();
			return true;
		} catch (java.io.IOException ex) {
			java.util.logging.Logger.getLogger(FileX.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (java.io.IOException ex) {
				java.util.logging.Logger.getLogger(FileX.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
			}
		}
		return false;
	}

	public static boolean GetResponse(HttpURLConnection connection, StringBuilder sb) {
		int ich = 0;
		InputStream srm = null;
		try {
			srm = connection.getInputStream();
			ich = srm.read();
			while (ich != -1) {
				sb.append((char) ich);
				ich = srm.read();
			}
			return true;
		} catch (Exception ex) {
		} finally {
			try {
				if (srm != null)
					srm.close();
			} catch (java.io.IOException ex) {
			}
		}
		return false;
	}

	public static boolean GetResponse(HttpURLConnection connection, java.util.ArrayList<Short> sb) {
		int ich = 0;
		InputStream srm = null;
		try {
			srm = connection.getInputStream();
			ich = srm.read();
			while (ich != -1) {
				sb.add((short) ich);
				ich = srm.read();
			}
			return true;
		} catch (Exception ex) {
		} finally {
			try {
				if (srm != null)
					srm.close();
			} catch (java.io.IOException ex) {
			}
		}
		return false;
	}

	public static boolean PostParams(URL url, String urlParameters, StringBuilder sb) {
		boolean br = false;
		if (url == null || urlParameters == null || sb == null)
			return br;
		try {
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setInstanceFollowRedirects(false);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("charset", "utf-8");
			connection.setUseCaches(false);
			java.io.DataOutputStream wr = new java.io.DataOutputStream(connection.getOutputStream());
			wr.writeBytes(urlParameters);
			wr.flush();
			wr.close();
			br = GetResponse(connection, sb);
			connection.disconnect();
		} catch (Exception ex) {
		}
		return br;
	}

	public static boolean PostParams(URL url, String urlParameters, java.util.ArrayList<Short> sb) {
		boolean br = false;
		if (url == null || urlParameters == null || sb == null)
			return br;
		try {
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setInstanceFollowRedirects(false);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("charset", "utf-8");
			connection.setUseCaches(false);
			java.io.DataOutputStream wr = new java.io.DataOutputStream(connection.getOutputStream());
			wr.writeBytes(urlParameters);
			wr.flush();
			wr.close();
			br = GetResponse(connection, sb);
			connection.disconnect();
		} catch (Exception ex) {
		}
		return br;
	}

	public static boolean PostForm(URL url, String sFormToPost, StringBuilder sbResult) {
		if (url == null)
			return false;

		if (sFormToPost == null) {
			String str = Download(url);
			if (str == null)
				return false;
			sbResult.append(str);
			return true;
		}

		HttpURLConnection con = null;
		java.io.DataOutputStream prn = null;
		java.io.BufferedReader in = null;

		try {
			con = (HttpURLConnection) url.openConnection();
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setDoInput(true);
			con.setUseCaches(false);
			con.connect();
			prn = new java.io.DataOutputStream(con.getOutputStream());
			prn.writeBytes(sFormToPost);
			int iCode = con.getResponseCode();
			if (iCode != 200) {
				sbResult.append("NOJOUT: " + sFormToPost);
				sbResult.append("NOJERROR: " + iCode + " " + con.getResponseMessage());
			} else {
				if (!GetResponse(con, sbResult))
					return false;
			}
			return true;
		} catch (Exception ex) {
			sbResult.append(ex);
		} finally {
			if (prn != null) {
				try {
					prn.close();
				} catch (java.io.IOException ex) {
					sbResult.append(ex);
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (java.io.IOException ex) {
					sbResult.append(ex);
				}
			}
			if (con != null) {
				con.disconnect();
				con = null;
			}
		}
		return false;
	}

	/**
	 *
	 * @param url
	 * @return GOOD Result
	 */
	public static boolean Download(URL url, StringBuilder sbResult) {
		if (url == null)
			return false;
		String str = Download(url);
		if (str == null)
			return false;
		sbResult.append(str);
		return true;
	}

	/**
	 *
	 * @param url
	 * @return http response
	 */
	public static String Download(URL url) {
		if (url == null)
			return null;
		try (java.io.InputStream is = url.openStream()) {
			java.io.InputStreamReader isr = new java.io.InputStreamReader(is);
			java.io.BufferedReader br = new java.io.BufferedReader(isr);
			StringBuilder sb = new StringBuilder(1024 * 10);
			while (true) {
				String sLine = br.readLine();
				if (sLine == null)
					break;
				sb.append(sLine);
				sb.append("\n");
			}
			return sb.toString();
		} catch (Exception ex) {
		}
		return null;

	}

	/**
	 *
	 * @param urlStatStart
	 * @param file
	 * @return the text of the downloaded file
	 */
	public static String DownloadFile(URL urlStatStart, File file) {
		if ((urlStatStart == null) || (file == null))
			return null;
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			java.io.InputStream is = urlStatStart.openStream();
			java.io.BufferedInputStream bis = new java.io.BufferedInputStream(is);
			byte[] abytBuffer;
			int icBytesRead;
			int iBufSize = 8192;
			abytBuffer = new byte[iBufSize];
			while ((icBytesRead = bis.read(abytBuffer, 0, iBufSize)) > -1) {
				fos.write(abytBuffer, 0, icBytesRead);
			}
			bis.close();
			abytBuffer = null;
			TextReader.Read(file);
		} catch (Exception ex) {
			java.util.logging.Logger.getLogger(FileX.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
		} finally {
			try {
				if (fos != null)
					fos.close();
			} catch (java.io.IOException ex) {
				return null;
			}
			return (TextReader.Read(file));
		}
	}

	public static File FixFileName(File file) {
		if (file == null)
			return null;
		String str = Text.MkAlphaNumeric(file.getAbsolutePath(), true);
		return new File(str);
	}

	public static String FixFileName(String sFileName) {
		return Text.MkAlphaNumeric(sFileName, true);
	}

	/**
	 * Returns the last two path parts.
	 *
	 * @param sFile
	 * @return ".../parent/name" when the path has more than two parts
	 */
	public static String MkRelativePath(String sFile) {
		String sPath = sFile.replace("\\", "/");
		String[] array = sPath.split("/");
		if (array.length > 2) {
			StringBuilder sb = new StringBuilder();
			sb.append("...");
			sb.append("/");
			sb.append(array[array.length - 2]);
			sb.append("/");
			sb.append(array[array.length - 1]);
			sPath = sb.toString();
		}
		return sPath;
	}

	/**
	 * Tally folders for root
	 *
	 * @param dirRoot
	 * @return the number of folders (0 or more)
	 */
	public static long TallyFolders(java.io.File dirRoot) {
		long iTally = 0;
		if (dirRoot == null || !dirRoot.isDirectory())
			return iTally;
		File[] aNodes = dirRoot.listFiles();
		for (int ss = 0; ss < aNodes.length; ss++) {
			if (aNodes[ss].isDirectory())
				++iTally;
		}
		return iTally;
	}

	/**
	 * Helper
	 *
	 * @param dirDest
	 * @param file
	 * @return
	 */
	public static java.io.File Home(java.io.File dirDest, java.io.File file) {
		return Home(dirDest, file.getName());
	}

	/**
	 * Return the File, as if it existed in the folder specified. Will also
	 * extract/parse directed name paths, and return the file name alone.
	 *
	 * @param dirDest
	 * @param sNodeOrName presumed need for File.Separator
	 * @return
	 */
	public static java.io.File Home(java.io.File dirDest, String sNodeOrName) {
		if (dirDest == null)
			return null;
		if (sNodeOrName == null)
			return dirDest;
		int ipos = sNodeOrName.lastIndexOf(File.separator);
		if (ipos != -1)
			sNodeOrName = sNodeOrName.substring(ipos + 1, sNodeOrName.length());
		String str = dirDest.toString() + File.separator + sNodeOrName;
		return new File(str);
	}

	/**
	 * Clean the folder (ala, delete each entry the folder contains)
	 *
	 * @param dirDest - the target folder
	 * @return TRUE when the folder could be listed
	 */
	public static boolean RemoveFiles(java.io.File dirDest) {
		boolean br = false;
		try {
			String[] aNodes = dirDest.list();
			if (aNodes == null)
				return br;
			for (int ss = 0; ss < aNodes.length; ss++) {
				File file = new File(dirDest + File.separator + aNodes[ss]);
				file.delete();
			}
			br = true;
		} catch (Exception ex) {
		}
		return br;
	}

	public static boolean RemoveFileNamesContaining(File dirDest, String sPartial) {
		File[] aFiles = dirDest.listFiles();
		for (int ss = 0; ss < aFiles.length; ss++) {
			String str = aFiles[ss].getName();
			if (str.indexOf(sPartial) != -1) {
				if (!aFiles[ss].delete())
					return false;
			}
		}
		return true;
	}

	/**
	 *
	 * @param dirDest
	 * @param sPrefix
	 * @param sSuffix
	 * @return an unique file for the folder specified
	 */
	public static File CreateUniqueFile(File dirDest, String sPrefix, String sSuffix) {
		File fileResult = null;
		int iWhich = 0;
		while (true) {
			fileResult = FileX.CreateFile(dirDest, sPrefix, iWhich, sSuffix);
			if (!fileResult.exists())
				return fileResult;
			++iWhich;
		}
	}

	/**
	 * Useful when writing the contents of a folder - as created.
	 *
	 * @param dirDest
	 * @param sPrefix
	 * @param iWhich
	 * @param sSuffix
	 * @return
	 */
	public static File CreateFile(File dirDest, String sPrefix, int iWhich, String sSuffix) {
		StringBuilder buff = new StringBuilder();
		buff.append(dirDest.toString());
		buff.append(File.separatorChar);
		buff.append(sPrefix);
		buff.append(iWhich);
		buff.append(sSuffix);
		return new File(buff.toString());
	}

	/**
	 * Compare two files of the same size, char-by-char.
	 *
	 * @param file1
	 * @param file2
	 * @return when the files are the same length and all characters match.
	 */
	public static boolean CompFiles(java.io.File file1, java.io.File file2) {
		if (file1.length() != file2.length())
			return false;

		long size = file1.length();
		java.io.FileReader fr1 = null;
		java.io.FileReader fr2 = null;
		int ich1, ich2;
		try {
			fr1 = new java.io.FileReader(file1);
			fr2 = new java.io.FileReader(file2);
			boolean bSame = true;
			for (long lss = 0L; lss < size;) {
				ich1 = fr1.read();
				ich2 = fr2.read();
				if (ich1 != ich2) {
					bSame = false;
					break;
				}
				++lss;
			}
			fr1.close();
			fr2.close();
			fr2 = null;
			fr1 = null;
			return bSame;
		} catch (Exception ex) {
		}
		return false;
	}

	/**
	 *
	 * @param fileFrom
	 * @param fileTo
	 * @return - GOOD File
	 */
	public static boolean Copy(java.io.File fileFrom, java.io.File fileTo) {
		java.io.FileInputStream fin = null;
		java.io.FileOutputStream fout = null;
		try {
			byte[] buf = new byte[4096];
			fin = new java.io.FileInputStream(fileFrom.toString());
			fout = new java.io.FileOutputStream(fileTo.toString());
			int iBytes = 0;
			while (true) {
				iBytes = fin.read(buf);
				if (iBytes == -1)
					break;
				fout.write(buf, 0, iBytes);
			}
		} catch (Exception ex) {
			return false;
		} finally {
			try {
				if (fin != null)
					fin.close();
				if (fout != null) {
					fout.flush();
					fout.close();
				}
			} catch (Exception ex2) {
				return false;
			}
		}
		return fileTo.exists();
	}

	private static int GetLongest(File[] files) throws IOException {
		if (files == null)
			return -1;
		int iMax = -1;
		String sPathCache = "";
		for (int ss = 0; ss < files.length; ss++) {
			if (files[ss] != null) {
				if (iMax == -1) {
					iMax = ss;
					sPathCache = files[ss].getCanonicalPath();
				} else {
					if ((sPathCache.length() < files[ss].getCanonicalPath().length())) {
						iMax = ss;
						sPathCache = files[ss].getCanonicalPath();
					}
				}
			}

		}
		return iMax;
	}

	/**
	 *
	 * @param files
	 * @return GOOD Result (or no files)
	 */
	public static boolean Delete(File[] files) {
		if (files == null)
			return true;
		try {
			for (int ss = 0; ss < files.length; ss++) {
				File file = files[ss];
				if (file == null || !file.exists())
					continue;
				if (!file.delete()) {
					continue;
				}
			}
		} catch (Exception ex) {
			return false;
		}
		return true;
	}

	/**
	 * Compares two files, and returns true if fileRoot is newer.
	 *
	 * @param fileRoot The candidate file
	 * @param fileDelta The file being tested
	 * @param ignoreMilliseconds TRUE to ignore millisecond differences
	 * @return TRUE if newer.
	 */
	public static boolean IsNewer(File fileRoot, File fileDelta, boolean ignoreMilliseconds) {
		if (ignoreMilliseconds) {
			return ((fileRoot.lastModified() / 1000) > (fileDelta.lastModified() / 1000));
		}
		return (fileRoot.lastModified() > fileDelta.lastModified());
	}

	/**
	 * This appied as strict DOS/WINDOWS rules. Unix; however, is much more
	 * permissive.
	 *
	 * @param test
	 * @return true if the test file is a good DOS name.
	 */
	public static boolean GoodDosName(File test) {
		String str = test.getName();
		if (str.contains("/"))
			return false;
		str = test.getAbsolutePath();
		if (Text.Contains(str, "\"*\\:<>?[]|".getBytes()))
			return false;
		for (byte ch : str.getBytes()) {
			if (ch < 32)
				return false;
			if (ch == 127)
				return false;
		}
		return true;
	}

	/**
	 * This applies as the minimal rules for morphing a name into a safe DOS/Unix
	 * file name.
	 *
	 * @param sName the given name
	 * @param bIgnoreDosPathChar TRUE when processing a dos/path name
	 * @return a good or processed, altered name
	 */
	public static String MkGoodDosName(String sName, boolean bIgnoreDosPathChar) {

		final char REPLACE = '_';
		sName = Text.ReplaceAnyOneOf(sName, "\"*\\:<>?[]|", REPLACE);
		if (!bIgnoreDosPathChar)
			sName = Text.ReplaceAnyOneOf(sName, "/", REPLACE);

		// Not so strict:
		StringBuilder sb = new StringBuilder();
		byte[] bytes = sName.getBytes();
		for (byte byActual : bytes) {
			if (byActual < 32)
				sb.append(REPLACE);
			// constrict:
			else if (byActual == 127)
				sb.append(REPLACE);
			else
				sb.append((char) byActual);
		}
		return sb.toString();
	}

	/**
	 * Morphs an existing file into a name assured of being safe for Windows/Unix.
	 *
	 * WARNING: will not check to see if the file exists.
	 *
	 * @param file
	 * @return the Morphed File Object
	 */
	public static File MkGoodDosName(File file) {
		String str = MkGoodDosName(file.getName(), false);
		return new File(file.getParent(), str);
	}
}
