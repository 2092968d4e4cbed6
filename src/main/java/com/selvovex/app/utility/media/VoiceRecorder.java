/*
 * Records audio from the microphone into a file through a MediaRecorder that is rebuilt for every
 * recording. Callers set a file name and optional format, encoder, sampling rate and bit rate,
 * then call startRecording. That call releases any previous recorder, builds and configures a new
 * one, prepares it and starts it. stopRecording reports success or failure to a single
 * RecorderListener, and releaseRecorder stops and frees the recorder. The recording flag ties
 * these calls together, so stopping and releasing are no-ops when nothing is running.
 */
package com.selvovex.app.utility.media;

import android.media.MediaRecorder;
import android.support.annotation.IntDef;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VoiceRecorder {

// Predefined constants ///////////////////////////////////////////////////////////////////////////
    //Recording states
    public static final int READY_TO_RECORD = 1;
    public static final int RECORDING = 2;
    public static final int FINISHED = 3;
    public static final int FAILED = 4;

    /**
     * Defaults give MPEG-4 files with HE-AAC audio, 44100 Hz mono, at 96000 bits per second; the
     * setters below replace all but the channel count.
     */
    private static final int DEFAULT_OUTPUT_FORMAT = MediaRecorder.OutputFormat.MPEG_4;
    private static final int DEFAULT_ENCODER = MediaRecorder.AudioEncoder.HE_AAC;
    private static final int DEFAULT_SAMPLING_RATE = 44100;
    private static final int DEFAULT_CHANNEL_COUNT = 1;
    private static final int DEFAULT_ENCODING_BITRATE = 96000;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({READY_TO_RECORD, RECORDING, FINISHED, FAILED})
    public @interface RecorderState {}

// Variables //////////////////////////////////////////////////////////////////////////////////////
    private MediaRecorder mediaRecorder;
    /**
     * Empty until setFileName is called, which makes setUpRecorder throw.
     */
    private String fileName = "";
    private int audioEncoder = DEFAULT_ENCODER;
    private int audioSamplingRate = DEFAULT_SAMPLING_RATE;
    private int encodingBitRate = DEFAULT_ENCODING_BITRATE;
    private int outputFormat = DEFAULT_OUTPUT_FORMAT;
    private RecorderListener recorderListener;
    /**
     * Set only after start succeeds and cleared by every stop or failure; it gates stopRecording
     * and the amplitude reading.
     */
    private boolean recording;

// Methods ////////////////////////////////////////////////////////////////////////////////////////

    public void setUpRecorder() throws IllegalArgumentException{
        releaseRecorder();              //before start, ensure that media recorder is release

        validateSettings();

        mediaRecorder = new MediaRecorder();
        // MediaRecorder requires the audio source before the output format, and the format before
        // the encoder and output file, so these calls must keep this order.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.VOICE_RECOGNITION);
        mediaRecorder.setOutputFormat(outputFormat);
        mediaRecorder.setAudioEncoder(audioEncoder);
        mediaRecorder.setAudioChannels(DEFAULT_CHANNEL_COUNT);
        mediaRecorder.setOutputFile(fileName);
        mediaRecorder.setAudioSamplingRate(audioSamplingRate);
        mediaRecorder.setAudioEncodingBitRate(encodingBitRate);
    }

    /**
     * This method validates that the file name is not empty...
     */
    private void validateSettings()  throws IllegalArgumentException{
        if(fileName.isEmpty())
            throw new IllegalArgumentException("Before setup recorder, set file name");
    }

    /**
     * Stops any active recording first, so the listener still gets its success or failure callback
     * before the recorder is freed.
     */
    public void releaseRecorder(){
        if(mediaRecorder!=null){
            stopRecording();
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for example
     * when stop follows start almost at once; that case reports onRecordFailed instead of
     * onRecordSucceed. Either way recording is cleared.
     */
    public void stopRecording(){
        if(recording) {
            try {
                //if recording fail, then launch it on stop method that this recording fail.
                mediaRecorder.stop();
                if (recorderListener != null)
                    recorderListener.onRecordSucceed();
            } catch (RuntimeException ignored) {
                Crashlytics.logException(ignored);
                Log.d(getClass().getCanonicalName(), "Record stop failed");

                if (recorderListener != null)
                    recorderListener.onRecordFailed();
            }
            recording = false;
        }
    }

    /**
     * Any failure in setup, prepare or start ends in a released recorder and one onRecordFailed
     * call; the exception does not reach the caller.
     */
    public void startRecording(){
        try{
            setUpRecorder();
            mediaRecorder.prepare();
            mediaRecorder.start();
            recording = true;
        } catch (IOException ioe) {
            Crashlytics.logException(ioe);
            Log.d(getClass().getCanonicalName(), "RecordPrepare failed");
            // Clearing the flag before releaseRecorder keeps its stopRecording from firing a
            // second listener callback.
            recording = false;
            try{
                // stop throws on a recorder that never started, so it is wrapped in its own try.
                mediaRecorder.stop();
            }catch (Exception e){
                e.printStackTrace();
            }
            releaseRecorder();
            if (recorderListener != null)
                recorderListener.onRecordFailed();
        }catch (RuntimeException ignored){
            Crashlytics.logException(ignored);
            Log.d(getClass().getCanonicalName(), "Record stop failed");
            recording = false;
            try{
            mediaRecorder.stop();
            }catch (Exception e){
                e.printStackTrace();
            }
            releaseRecorder();
            if (recorderListener != null)
                recorderListener.onRecordFailed();
        }
    }

///////////////////////////////////////////////////////////////////////////////////////////////////

    public void setOutputFormat(int outputFormat) {
        // Setters take effect only on the next setUpRecorder; a recording already running keeps
        // its settings.
        this.outputFormat = outputFormat;
    }

    public void setAudioEncoder(int audioEncoder) {
        this.audioEncoder = audioEncoder;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setRecorderListener(RecorderListener recorderListener) {
        this.recorderListener = recorderListener;
    }

    public int getActualVoiceAmplitude(){
        // getMaxAmplitude returns the peak since its previous call, so polling gives the loudest
        // sample of each interval; it returns 0 when no recording is running.
        return mediaRecorder!=null && recording?mediaRecorder.getMaxAmplitude():0;
    }

    public void setAudioSamplingRate(int audioSamplingRate) {
        this.audioSamplingRate = audioSamplingRate;
    }

    public void setEncodingBitRate(int encodingBitRate) {
        this.encodingBitRate = encodingBitRate;
    }

    public boolean isRecording() {
        return recording;
    }

///////////////////////////////////////////////////////////////////////////////////////////////////

    public interface RecorderListener{
        void onRecordSucceed();

        void onRecordFailed();

    }

}
