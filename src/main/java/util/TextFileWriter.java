package util;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Writes the audio track of a video into a file of its own (ExtractAudioActivity). */
public final class TextFileWriter {

    private TextFileWriter() {
    }

    /**
     * Copies the first audio track of the video at videoPath, samples as they are, into an MP4 file at outPath.
     * False when the video has no audio track.
     */
    public static boolean writeText(String videoPath, String outPath) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(videoPath);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    extractor.selectTrack(i);
                    copyTrack(extractor, format, outPath);
                    return true;
                }
            }
            return false;
        } finally {
            extractor.release();
        }
    }

    private static void copyTrack(MediaExtractor extractor, MediaFormat format, String outPath) throws IOException {
        MediaMuxer muxer = new MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        int track = muxer.addTrack(format);
        muxer.start();
        int size = format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE) ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 1 << 20;
        ByteBuffer buffer = ByteBuffer.allocate(size);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int read;
        while ((read = extractor.readSampleData(buffer, 0)) >= 0) {
            info.set(0, read, extractor.getSampleTime(), extractor.getSampleFlags());
            muxer.writeSampleData(track, buffer, info);
            extractor.advance();
        }
        muxer.stop();
        muxer.release();
    }
}
