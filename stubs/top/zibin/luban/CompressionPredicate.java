// Stand-in for the Luban image compressor's CompressionPredicate (false: the file is passed on uncompressed).
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
