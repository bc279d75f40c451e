/*
 * Packs a file or a directory tree into one archive file, and unpacks an archive stream into a
 * directory tree. Entry names use a caller-chosen character encoding, which defaults to the
 * platform charset. The public overloads only fill in defaults and open or close file streams,
 * then hand off to writeZip for packing and to extractZip(InputStream, File, String) for
 * unpacking. writeZip walks the tree with an explicit stack and names each entry by its path
 * relative to a base directory through relativePath, while unpacking checks each entry's canonical
 * path with isWithinDir before writing. Errors are printed and swallowed, so callers get no
 * exception or status back.
 */
package com.solrelia.smartmedic;

import com.raonsecure.mvaccine.crypto.a;
import com.raonsecure.mvaccine.crypto.p;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Stack;

import org.apache.a.a.a.a.t;
import org.apache.a.a.a.a.u;
import org.apache.a.a.a.a.y;

public final class CompressionUtil {

    /**
     * Stays false within this class, so the logDebug calls in the pack and unpack loops print
     * nothing unless this is changed.
     */
    private static boolean debugEnabled = false;

    // 주어진 두 파일의 상대경로 생성함(베이스, 타겟, 상대경로)
    private String relativePath(File base, File target) {
        // Drops as many leading characters as base's absolute path has, so target must lie under
        // base; separators become '/' so entry names are the same on every platform.
        String path = target.getAbsolutePath().substring(base.getAbsolutePath().length()).replace(File.separatorChar, '/');
        path = path.startsWith("") ? path.substring(1) : path;
        path = target.isDirectory() && !path.endsWith("") ? path + "" : path;
        return path;
    }

    /**
     * Returns true when target resolves to baseDir itself or anything beneath it, after
     * canonicalisation has resolved "..", "." and symbolic links.
     */
    private static boolean isWithinDir(File baseDir, File target) throws IOException {
        String basePath = new File(baseDir, ".").getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // The trailing separator stops a sibling with a shared prefix from passing: for base /out,
        // /outside/x fails while /out/x passes.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.equals(basePath) || targetPath.startsWith(prefix);
    }

    private static void logDebug(String message) {
        if(debugEnabled) {
            System.out.println(message);
        }

    }

    /**
     * Accepts null and prints any close failure instead of throwing, so it can run inside finally
     * blocks without raising a new exception there.
     */
    public static void closeQuietly(FileInputStream stream) {
        if(stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    public static void closeQuietly(FileOutputStream stream) {
        if(stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    // 파일을 입력받아 zip파일을 만듦
    public void zipFile(File input) {
        this.createZip(input, Charset.defaultCharset().name(), true);
    }

    // 파일을 입력받아 unzip한 파일을 생성
    public void extractZipFile(File input, File outputDir) {
        // Only FileNotFoundException needs catching here because the stream overload of extractZip
        // handles its own I/O errors; the finally block closes the file stream even if that call
        // fails.
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(input);
            this.extractZip(fis, outputDir, Charset.defaultCharset().name());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fis);
        }
    }

    // 입력 파일을 같은 폴더에 압축 해제
    public void createZip(File input) {
        this.createZip(input, Charset.defaultCharset().name());
    }

    // unzip할 파일, 압축을 풀 폴더, 엔트리 이름 인코딩
    public void extractZip(File zipFile, File unzipDir, String encoding) {

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(zipFile);
            this.extractZip(fis, unzipDir, encoding);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 입력 파일명, 타겟 디렉토리, 엔트리 이름 인코딩, 입력 디렉토리 자체를 엔트리에 포함할지 여부
    public void createZip(File input, File targetDir, String encoding, boolean includeSubDirs) {
        // 입력파일명
        String baseFileName = input.getName();
        if (!input.isDirectory()) {
            // 입력 파일명에서 구분자의 마지막 위치, 없으면 -1
            int lastIndex = baseFileName.lastIndexOf(a.a(""));
            // When the separator sits at index 0, the name is kept whole instead of being cut down
            // to an empty base name.
            if (lastIndex > 0) {
                // 입력파일 명에서 구분자가 마지막으로 등장하는 위치 이전까지 저장
                baseFileName = baseFileName.substring(0, lastIndex);
            }
        }
        // 출력 파일명 생성
        String outputFileName = baseFileName + p.a("");
        // 타겟 디렉토리에 출력 파일 생성
        File output = new File(targetDir, outputFileName);

        // If the output file already exists, nothing is written and the earlier archive is left
        // untouched.
        if (!output.exists()) {
            FileOutputStream fos = null;
            try {
                output.createNewFile();
                fos = new FileOutputStream(output);
                this.writeZip(input, fos, encoding, includeSubDirs);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(fos);
            }
        }
    }

    public void writeZip(File input, OutputStream output) {
        this.writeZip(input, output, Charset.defaultCharset().name(), true);
    }
    /**
     * Writes input into one archive on output. A directory contributes every regular file under
     * it, and a plain file becomes a single entry. With includeSubDirs false the directory's
     * children are seeded directly and names are relative to the directory itself; otherwise names
     * are relative to the parent, so each starts with the input's own name.
     */
    public void writeZip(File input, OutputStream output, String encoding, boolean includeSubDirs) {
        y zos = new y(output);
        zos.a(encoding);
        // One 8192-byte buffer is reused for copying every file.
        byte[] data = new byte[8192];
        FileInputStream fis = null;
        Stack fileStack = new Stack();
        File baseDir;
        File[] directories;
        // 입력으로 들어온 파일이 디렉토리인 경우
        if (input.isDirectory()) {
            // 디렉토리 자체를 포함하지 않는 경우 하위 항목만 추가
            if (!includeSubDirs) {
                directories = input.listFiles();
                int index = 0;
                int directory = 0;
    
                for(int baseDirName = directories.length; index < baseDirName; ++index) {
                    fileStack.push(directories[directory++]);
                }
                baseDir = input;
            } else {
                fileStack.push(input);
                baseDir = input.getParentFile();
            }
        } else {
            fileStack.push(input);
            baseDir = input.getParentFile();
        }

        // Directories produce no entry of their own, only a debug line, so an empty directory
        // leaves no trace in the archive.
        while(!fileStack.isEmpty()) {
            File entryDirName = (File)fileStack.pop();
            String entryName = this.relativePath(baseDir, entryDirName);
            if(entryDirName.isDirectory()) {
                logDebug(a.a("") + entryName);
                directories = entryDirName.listFiles();
                int childIndex = 0;
                for(int childCount = directories.length; childIndex < childCount; ++childIndex) {
                    if(directories[childIndex].isDirectory()) {
                        fileStack.push(directories[childIndex]);
                    } else {
                        // Files go to the bottom of the stack while subdirectories go on top, so
                        // all pending directories are expanded before any file is written; for
                        // children sub/ and f.txt, sub is walked first and f.txt is written later.
                        fileStack.add(0, directories[childIndex]);
                    }
                }
            } else {
                logDebug(p.a("") + entryName);

                try {
                    t entry = new t(entryName);
                    zos.a(entry);
                    fis = new FileInputStream(entryDirName);

                    int read;
                    while((read = fis.read(data, 0, data.length)) >= 0) {
                        zos.write(data, 0, read);
                    }

                    // Closing and nulling fis here keeps the finally block from closing it a
                    // second time after a successful copy.
                    fis.close();
                    fis = null;
                    zos.b();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    closeQuietly(fis);
                }
            }
        }
        try {
            zos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void createZip(File input, String encoding) {
        this.extractZip(input, input.getParentFile(), encoding);
    }

    /**
     * The archive is written beside input, in its parent directory.
     */
    public void createZip(File input, String encoding, boolean includeSubDirs) {
        this.createZip(input, input.getParentFile(), encoding, includeSubDirs);
    }

    public void createZip(File input, boolean includeSubDirs) {
        this.createZip(input, Charset.defaultCharset().name(), includeSubDirs);
    }

    public void extractZip(InputStream input, File outputDir) {
        this.extractZip(input, outputDir, Charset.defaultCharset().name());
    }
    // zip파일 Input, 언집한 파일을 저장할 디렉토리, 이름 인코딩
    public void extractZip(InputStream input, File outputRootDir, String encoding) {
        BufferedOutputStream bos = null;
        byte[] data = new byte[8192];
        u zis = new u(input, encoding, false);

        try {
            while(true) {
                t ze = null;
                if((ze = zis.a()) == null) {
                    break;
                }

                String entryName = ze.getName();
                File target = new File(outputRootDir, entryName);
                // Entries whose names resolve outside outputRootDir, for example through "../"
                // segments, are skipped without any message.
                if(!isWithinDir(outputRootDir, target)) {
                    continue;
                }
                if(ze.isDirectory()) {
                    target.mkdirs();
                    logDebug(a.a("") + entryName);
                } else {
                    try {
                        // Parent directories are created first because a file entry may come
                        // before, or without, the entry for its directory.
                        target.getParentFile().mkdirs();
                        target.createNewFile();
                        bos = new BufferedOutputStream(new FileOutputStream(target));

                        int size;
                        // Copies until zis.read reports a negative count; an existing file at
                        // target is overwritten because FileOutputStream truncates it.
                        while((size = zis.read(data)) >= 0) {
                            bos.write(data, 0, size);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if(bos != null) {
                                bos.close();
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    logDebug(p.a("") + entryName);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // zis is closed whether the loop ends normally or by an exception, and a failure while
            // closing is only printed.
            try {
                if(zis != null) {
                    zis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
