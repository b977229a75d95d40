/*
 * Records microphone audio to a file in a folder on external storage. The constructor sets the
 * shared folder name from the package name. startRecording builds a path, ends any recording in
 * progress, then configures and starts a new MediaRecorder and returns the path; stopRecording
 * stops and frees it. Each instance keeps at most one live recorder, and LastSavedFileName holds
 * the last path built.
 */
package com.privenia;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class RecordingUtil {

    /**
     * Static, so each new instance overwrites it for all instances.
     */
    public static String AUDIO_RECORDER_FOLDER = "RecorededFiles12";

    private static final String AUDIO_RECORDER_FILE_EXT_3GP = ".3gp";
    private static final String AUDIO_RECORDER_FILE_EXT_MP4 = ".mp4";

    private MediaRecorder recorder = null;

    /**
     * currentFormat indexes both arrays in step: 0 is MPEG_4 with .mp4 and 1 is THREE_GPP with
     * .3gp. Nothing here changes it from 0.
     */
    private int currentFormat = 0;
    private int[] output_formats = {MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.OutputFormat.THREE_GPP};
    private String[] file_exts = {AUDIO_RECORDER_FILE_EXT_MP4, AUDIO_RECORDER_FILE_EXT_3GP};

    public String LastSavedFileName = "";

    private Context curAct=null;
    public RecordingUtil(Context curAct)
    {
        this.curAct = curAct;
        // Every ".com" is removed from the package name, so "org.sample.com.player" becomes
        // "org.sample.player".
        AUDIO_RECORDER_FOLDER = curAct.getPackageName().replace(".com","");
    }

    private String getFilename(String fileName){
        String filepath = Environment.getExternalStorageDirectory().getPath();
        File file = new File(filepath, AUDIO_RECORDER_FOLDER);

        if(!file.exists()){
            file.mkdirs();
        }
        // An empty name is replaced by the current time in milliseconds.
        if (fileName.length()==0) fileName = "" + System.currentTimeMillis();

        // The path is folder, slash, name and extension, and it is stored before recording starts,
        // so it is set even if the start then fails.
        LastSavedFileName = (file.getAbsolutePath() + "/" + fileName + file_exts[currentFormat]);
        return LastSavedFileName;
    }

    private MediaRecorder.OnErrorListener errorListener = new MediaRecorder.OnErrorListener() {
        @Override
        public void onError(MediaRecorder mr, int what, int extra) {

        }
    };

    private MediaRecorder.OnInfoListener infoListener = new MediaRecorder.OnInfoListener() {
        @Override
        public void onInfo(MediaRecorder mr, int what, int extra) {

        }
    };

    public String startRecording(String fileName){

        String filename = getFilename(fileName);

        // A recording still running is ended first, so its recorder and the microphone are freed.
        stopRecording();
        recorder = new MediaRecorder();

        // The setters follow the order MediaRecorder requires: source, output format, encoder,
        // then output file, all before prepare.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(output_formats[currentFormat]);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(filename);

        recorder.setOnErrorListener(errorListener);
        recorder.setOnInfoListener(infoListener);

        // On failure the recorder is released and null is returned in place of the path.
        try {
            recorder.prepare();
            recorder.start();
        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            return null;
        }

        return filename;
    }

    public void stopRecording(){
        if(null != recorder){
            // The recorder is stopped, reset and released, and then the field is cleared so a
            // second call does nothing.
            recorder.stop();
            recorder.reset();
            recorder.release();

            recorder = null;
        }
    }
}
