/*
 * Command-line utility that walks a directory tree and renames .jpg files by cutting three
 * characters out of each base name, then prints a tally. The constructor does all the work: it
 * stores its options, runs changeName recursively from the given directory, and prints the totals
 * kept in the counter fields. orgExt appears only in that summary message.
 */
package com.dralaza.tools;

import java.io.File;

/***************************************************
 * 文件夹批量修改jpg文件名称
 **************************************************/
public class RnameTool {

    private String newExt;
    private boolean debug = false;

    /**
     * These accumulate across every recursive changeName call, because one instance handles the
     * whole tree. allFileNum counts the names that match the rename rule, and sucFileNum plus
     * failFileNum always add up to it.
     */
    private int allFileNum;
    private int sucFileNum;
    private int failFileNum;

    /**
     * @param dir           文件夹路径
     * @param orgExt        原始扩展名
     * @param newExt        新扩展名
     * @param debug         是否打开调试模式
     * @param lowerToupper  将文件名大小写转换
     */
    public RnameTool(String dir, String orgExt, String newExt,
                     boolean debug, boolean lowerToupper) {
        this.newExt = newExt;
        this.debug = debug;

        changeName(dir, lowerToupper);

        System.out.println("--------------------------------------");
        System.out.println("转换扩展名:" + orgExt + "到:" + newExt + "完毕!");
        System.out.print("   需要修改的文件:" + allFileNum);
        System.out.println(",成功:" + sucFileNum + ",失败:" + failFileNum);
        System.out.println("--------------------------------------");

    }

    /**
     *  @param dirPath       文件夹路径
     *  @param lowerToupper  将文件名大小写转换
     */
    private void changeName(String dirPath, boolean lowerToupper) {
        File dir = new File(dirPath);

        // A missing path or a plain file prints a message and leaves every counter at zero.
        if (!(dir.exists() && dir.isDirectory())) {
            System.out.println("path is not directory");
            return;
        }

        // list returns bare entry names, so each one is joined to the directory path below to
        // build a File.
        String[] names = dir.list();
        if (debug)
            System.out.println("change to path:" + dirPath);

        for (int i = 0; i < names.length; i++) {

            String itemName = names[i];
            String fileName = dir.getPath() + File.separator + itemName;
            File file = new File(fileName);

            // Subdirectories are handled depth first, with the same options, before the remaining
            // entries of this directory.
            if (file.isDirectory()) {
                changeName(fileName, lowerToupper);
            } else {

                // Splits on literal dots, so "ABCDEFGHxyz12.jpg" gives ["ABCDEFGHxyz12", "jpg"].
                String[] NewName = itemName.split("\\.");

                // Only the base name changes case; the extension keeps its case, so the lowercase
                // "jpg" test below still decides which files qualify.
                if (lowerToupper) {
                    NewName[0] = NewName[0].toUpperCase();
                    this.newExt = newExt.toUpperCase();

                } else {
                    NewName[0] = NewName[0].toLowerCase();
                    this.newExt = newExt.toLowerCase();
                }


                {
                    // Only names with one dot and the extension "jpg" are renamed, so "a.b.jpg",
                    // "a.jpg.bak" and "x.JPG" are skipped, and so are base names shorter than the
                    // 11 characters that the substring below needs.
                    if (NewName.length == 2 && NewName[1].equals("jpg") && NewName[0].length() >= 11) {
                        allFileNum++;
                        // drop the characters at positions 8 to 10 of the name
                        NewName[0] = NewName[0].substring(0, 8) + NewName[0].substring(11);

                        // Worked case with lowerToupper false: "ABCDEFGHxyz12" was lowered to
                        // "abcdefghxyz12", and cutting "xyz" leaves "abcdefgh12", so the file
                        // becomes "abcdefgh12.jpg" in the same directory.
                        String newFileName = dir.getPath() + File.separator +
                                NewName[0] + ".jpg";

                        // renameTo reports failure by returning false rather than throwing, and
                        // that result alone picks the counter.
                        boolean result = file.renameTo(new File(newFileName));

                        if (result)
                            sucFileNum++;
                        else
                            failFileNum++;

                        if (debug)
                            System.out.println("rename:" + fileName + " to: " + newFileName + "," + result);
                    }
                }
            }
        }
    }

    /**
     * Runs against a fixed directory path with debug output on and base names lowercased.
     */
    public static void main(String[] args) {
        RnameTool RnameTool2 = new RnameTool("d:\\dddd", "jpg", "jpg", true, false);
    }
}
