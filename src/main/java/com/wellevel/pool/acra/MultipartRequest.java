/*
 * Builds a multipart/form-data POST over a URLConnection, writing each part straight to the
 * connection's output stream as it is added. The constructor picks a random boundary and sets the
 * content-type header; the output stream is opened lazily on the first write, after those headers
 * are set. Callers add fields and then call getResponse once, which writes the closing boundary,
 * closes the output and returns the response stream; post runs this whole sequence for a map.
 */
package com.wellevel.pool.acra;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * Implementation of HTTP Multipart Posts in Java
 */
public class MultipartRequest {
   private static Random random =new Random();
   URLConnection connection;
   OutputStream output =null;
   String boundary;
   Map fields =new HashMap();
   
   public MultipartRequest(URLConnection connection){
      // Twenty-seven dashes followed by three base-36 random longs; each fragment has up to 13
      // digits, with a leading minus for a negative value.
      boundary ="---------------------------"+randomBoundary()+randomBoundary()+randomBoundary();
      this.connection =connection;
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "multipart/form-data; boundary="+boundary);

   }
   
   /**
    * Every write goes through here, so getOutputStream is called at most once per request.
    */
   protected void ensureStream() throws IOException{
      if(output ==null){
         output =connection.getOutputStream();
      }
   }
   
   protected void writeChar(char value) throws IOException{
      ensureStream();
      output.write(value);
   }
   
   protected void writeText(String text) throws IOException{
      ensureStream();
      output.write(text.getBytes());
   }
   
   protected void writeCrlf() throws IOException{
      ensureStream();
      writeText("\r\n");
   }
   
   protected void writeLine(String text) throws IOException{
      ensureStream();
      writeText(text);
      writeCrlf();
   }
   
   protected static String randomBoundary(){
      return Long.toString(random.nextLong(), 36);
   }

   private void writeBoundary() throws IOException {
      writeText("--");
      writeText(boundary);
   }

   public MultipartRequest(URL url) throws IOException{
      this(url.openConnection());
   }
   
   private void writeFieldHeader(String name) throws IOException{
      writeCrlf();
      writeText("Content-Disposition: form-data; name=\"");
      writeText(name);
      writeChar('"');
   }
   
   public void addFormField(String name, String value) throws IOException{
      // Produces --boundary, then CRLF and the Content-Disposition line from writeFieldHeader,
      // then a blank line, then the value and a CRLF.
      writeBoundary();
      writeFieldHeader(name);
      writeCrlf();
      writeCrlf();
      writeLine(value);
   }
   
   private static void copyStream(InputStream input, OutputStream output) throws IOException{
      int bytesRead;
      // Copies in chunks of up to 500000 bytes until read returns -1, then flushes.
      byte[] buf =new byte[500000];
      synchronized(input){
         while((bytesRead =input.read(buf, 0, buf.length))>= 0){
            output.write(buf, 0, bytesRead);
         }
      }
      output.flush();
   }
   
   public void addStreamField(final String name, String source, InputStream stream) throws IOException{
      writeBoundary();
      writeFieldHeader(name);
      writeText("; filename=\"");
      writeText(source);
      writeChar('"');
      writeCrlf();
      writeText("Content-Type: ");
      // Guesses the MIME type from the file name's extension; a name it does not recognise falls
      // back to application/octet-stream.
      String type =connection.guessContentTypeFromName(source);
      writeLine((type != null)?type: "application/octet-stream");
      writeCrlf();
      copyStream(stream, output);
      writeCrlf();
   }
   
   public void addFile(final String name, File file) throws IOException{
      FileInputStream stream =new FileInputStream(file);
      try{
         addStreamField(name, file.getPath(), stream);
      }
      finally{
         stream.close();
      }
   }
   
   public void addValue(final String name, Object value) throws IOException{
      // File values become file parts; any other value is sent as its toString text.
      if(value instanceof File){
         addFile(name, (File)value);
      }
      else{
         addFormField(name, value.toString());
      }
   }
   
   public void addFields(Map fields) throws IOException{
      if(fields !=null){
         Iterator keyIterator =fields.entrySet().iterator();
         while(keyIterator.hasNext()){
            Map.Entry entry =(Map.Entry)keyIterator.next();
            addValue(entry.getKey().toString(), entry.getValue());
         }
      }
   }
   
   public InputStream getResponse() throws IOException{
      // Writes the closing delimiter --boundary-- and a CRLF, then closes the output so the body
      // is sent before the response is read.
      writeBoundary();
      writeLine("--");
      output.close();
      return connection.getInputStream();
   }

   public InputStream submit(Map fields) throws IOException{
      addFields(fields);
      return getResponse();
   }
   
   public static InputStream post(URL url, Map fields) throws IOException{
      return new MultipartRequest(url).submit(fields);
   }
}
