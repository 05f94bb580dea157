/*
 * Posts every field of an ACRA crash report, plus a fixed "c" entry, as multipart form parts to a
 * crash-report URL through MultipartRequest.post. It then reads the whole response and prints it
 * to standard output. Any failure of the request surfaces as a ReportSenderException.
 */
package com.wellevel.pool.acra;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;

/**
 * Sends a crash report as a multipart POST and prints the response.
 */
class CrashReportSender implements ReportSender {
   @Override
   public void send(CrashReportData report) throws org.acra.sender.ReportSenderException{
      // The two narrower catches below must come before IOException, because both of those
      // exceptions extend it.
      try {
         // A TreeMap keeps its keys sorted, so the parts go out in alphabetical order of field
         // name; each report value is cast to String and keyed by its field's toString.
         Map parameters =new TreeMap();
         parameters.put("c", "appvendor.example");
         Iterator keyIterator =report.keySet().iterator();
         while(keyIterator.hasNext()){
            ReportField key =(ReportField)keyIterator.next();
            String value =(String)report.get(key);
            parameters.put(key.toString(), value);
         }
         InputStream responseStream =MultipartRequest.post(new URL("https://appvendor.example/app/crash_report/"), parameters);
         String response ="";
         BufferedReader reader =new BufferedReader(new InputStreamReader(responseStream));
         try {
            // readLine strips line terminators, so the lines are joined with no separator between
            // them.
            for(String line =reader.readLine(); line !=null; line =reader.readLine()){
               response +=line;
            }
         } finally {
            reader.close();
         }
         System.out.println(response);
         
      } catch(UnsupportedEncodingException e){
         // Each failure is rethrown as ReportSenderException, with the exception's class name as the
         // message.
         throw new org.acra.sender.ReportSenderException("UnsupportedEncodingException", e);
      } catch(MalformedURLException e){
         throw new org.acra.sender.ReportSenderException("MalformedURLException", e);
      } catch(IOException e){
         throw new org.acra.sender.ReportSenderException("IOException", e);
      }
   }
}
