/*
 * Writes a folder or file into a ZIP archive on AnalyticsHolder.executor, submitted by the
 * constructor. call opens the target, builds zipOut and hands the source to addEntry, which walks
 * folders depth-first. progress and currentPath are volatile so other threads can watch them, and
 * setting cancelled ends the walk and copy early.
 */
package app.filetree.ui2;

import android.system.Os;

import app.files.EntryType;
import app.files.StorageFile;

import java.io.BufferedOutputStream;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipArchiveTask implements Callable {
  public final Future future;
  public final StorageFile source;
  public final StorageFile target;
  public volatile float progress;
  public volatile String currentPath;
  public volatile boolean cancelled;
  public ZipOutputStream zipOut;
  public ZipArchiveTask(StorageFile source, StorageFile target){
    this.source=source;
    this.target=target;
    currentPath= "";
    future=AnalyticsHolder.executor.submit(this);
  }
  /**
   * Returns false on a failed open, read or write, which the parents pass up, and true otherwise;
   * symlinks are skipped and cancellation also returns true. str is the path inside the archive,
   * built from the source's name plus child names.
   */
  public final boolean addEntry(StorageFile file, String str){
    if(cancelled||file.getType()==EntryType.SYMLINK_FOLDER||file.getType()==EntryType.SYMLINK_FILE){
      return true;
    }
    currentPath=file.getPath();
    if(file.getType()==EntryType.FOLDER){
      boolean failed;
      try{
        // The trailing slash marks a directory entry; a missing modification time is stored as 0.
        ZipEntry entry=new ZipEntry(str+"/");
        Long lastModified=file.getLastModified();
        entry.setTime(lastModified!=null?lastModified.longValue():0L);
        zipOut.putNextEntry(entry);
        zipOut.closeEntry();
        failed=false;
      }catch(Throwable e){
        failed=true;
      }
      if(failed){
        return false;
      }else{
        List children=file.listChildren();
        if(children==null){
          return true;
        }
        Iterator it=children.iterator();
        while(it.hasNext()){
          StorageFile child=(StorageFile)it.next();
          if(cancelled){
            return  true;
          }else if(!addEntry(child, str+"/"+child.getName())){
            return false;
          }
        }
        return true;
      }
    }else{
      FileDescriptor descriptor=file.openForRead();
      if(descriptor==null){
        return false;
      }else{
        boolean failure;
        try{
          ZipEntry entry=new ZipEntry(str);
          Long lastModified=file.getLastModified();
          entry.setTime(lastModified!=null?lastModified.longValue():0L);
          // Opening the next entry also ends the one before it.
          zipOut.putNextEntry(entry);
          failure=false;
        }catch(Throwable e){
          failure=true;
        }
      if(failure){
        file.close();
        return false;
      }
    }
      byte[] buffer=new byte[131072];
      long written=0;
      Long size=file.getSize();
      long total=size!=null?size.longValue():Long.MAX_VALUE;
      boolean ok=true;
      while(!cancelled){
        // Reads are capped by the bytes left: a 300000-byte file reads 131072, 131072 and 37856,
        // then asks for 0 and stops on the 0 returned. With no known size total is Long.MAX_VALUE,
        // so reads run to end of file and progress stays near 0.
        int chunk=(int)Math.min(131072L, total - written);
        int read;
        try{
          read=Os.read(descriptor,buffer,0,chunk);
        }catch(Throwable e){
          // A thrown read error takes the same path as -1 and fails the entry.
          read=-1;
        }
        if(read<0){
          ok=false;
          break;
        }else if(read==0||cancelled){
          break;
        }else{
          boolean writeFailed;
          try{
            zipOut.write(buffer,0,read);
            writeFailed=false;
          }catch(Throwable e){
            writeFailed=true;
          }
          if(writeFailed){
            ok=false;
            break;
          }
          written+=(long)read;
          progress=(float)written/(float)total;
        }
    }
      file.close();
      return ok;
    }
  }
  @Override
  public final Object call(){
    Boolean result;
    StorageFile storageFile=target;
    storageFile.openForWrite();
    FileDescriptor descriptor=storageFile.getFileDescriptor();
    ZipOutputStream stream=null;
    if(descriptor!=null){
      try{
        stream=new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(descriptor), 32768));
      }catch(Throwable e){
        stream=null;
      }
    }
  // With no descriptor or stream the target is closed and deleted, and the result is FALSE.
  if(stream==null){
      storageFile.close();
      storageFile.delete();
      result=Boolean.FALSE;
    }else{
      zipOut=stream;
      StorageFile root=source;
      boolean added=addEntry(root, root.getName());
      boolean closed;
      try{
        // Closing writes the ZIP central directory, and it runs even after a failed or cancelled
        // walk.
        stream.close();
        closed=true;
      }catch(Throwable e){
        closed=false;
      }
      storageFile.close();
      // A failed close leaves the archive incomplete.
      result=closed?added:false;
    }
    return result;
  }
}
