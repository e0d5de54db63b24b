package com.selravia.otx;

import com.selravia.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Category;

public abstract class OTXCommand implements OTXCommandConstants {
    private static Category logger = Category.getInstance(OTXCommand.class);

    // following is the command registry.
    private static Object[][] commandRegistry = {
            {"0", "5", "INS02", OTXSignOn.class},
            {"0", "1", "E", OTXSignOff.class},
            {"15", "6", "COPYPB", OTXCopyPB.class},
            {"15", "6", "COPYEP", OTXCopyEP.class},
            {"15", "6", "SCHDA", OTXSchdA.class},
            {"15", "6", "SCHDD", OTXSchdD.class},
            {"15", "6", "SCHDI", OTXSchdI.class},
            {"15", "6", "TRELA", OTXTRelA.class},
            {"15", "6", "TRELD", OTXTRelD.class},
            {"15", "6", "TRELI", OTXTRelI.class},
            {"15", "6", "USERA", OTXUserA.class},
            {"15", "6", "USERD", OTXUserD.class},
            {"15", "6", "USERI", OTXUserI.class},
            {"0", "1", "H", OTXDataFileHeader.class},
            {"0", "1", "D", OTXDataFile.class},
            {"0", "1", "T", OTXDataFileTrailer.class}
    };

    private static int REG_OFFSET = 0;
    private static int REG_LENGTH = 1;
    private static int REG_MATCH = 2;
    private static int REG_CLASS = 3;

    private char padChar = '\u0000';
    private final char numericPadChar = '0';
    private final char characterPadChar = ' ';
    private int commandID = -1;

    private List parameters = null;

    public static int OTX_BLOCK_SIZE = 322;

    /**
     * static command IDs
     */
    public static final int INS02_CMD = 0;
    public static final int E1_CMD = 1;
    public static final int COPYPB_CMD = 2;
    public static final int COPYEP_CMD = 3;
    public static final int SCHDA_CMD = 4;
    public static final int SCHDD_CMD = 5;
    public static final int SCHDI_CMD = 6;
    public static final int TRELA_CMD = 7;
    public static final int TRELD_CMD = 8;
    public static final int TRELI_CMD = 9;
    public static final int USERA_CMD = 10;
    public static final int USERD_CMD = 11;
    public static final int USERI_CMD = 12;
    public static final int H_CMD = 13;
    public static final int D_CMD = 14;
    public static final int T_CMD = 15;
    
    /**
     * Constructor, it initializes the parameter list.
     */
    protected OTXCommand() {

        parameters = new ArrayList();
        initParams();
    }

    /**
     * Constructor, it initalize the parameters as well as assign values from inputed string
     * @param otxCmd otx byte array
     */
    protected OTXCommand(byte[] otxCmd) {
        parameters = new ArrayList();
        initParams();
        setValues(otxCmd);
    }

    public void setValues(byte[] otxCmd) {
        String cmdStr = new String(otxCmd);

        int numParams = getParameterCount();

        int strIdx = 0;

        for(int i = 0; i < numParams; i++) {
            int len = -1;
            try {
                len = Integer.parseInt(getParameterItem(i, CMD_PARAM_SIZE));
            }
            catch(NumberFormatException e) {
                continue;
            }
            if(strIdx + len > cmdStr.length()) break;
            if(len >= 0) {
                String valStr = cmdStr.substring(strIdx, strIdx + len);
                strIdx += len;
                setParameterItem(i, CMD_PARAM_VALUE, valStr);
            }
        }
    }

    /**
     * initParams
     * Initialize all parameters for this command.  Parameters are Name, Length, Type and
     * Default Value.
     */
    private void initParams() {
        Object[][] params = getParametersInfo();
        for (int i = 0; i < params.length; i++) {
            List item = new ArrayList();
            item.add(new String((String) params[i][CMD_PARAM_NAME]));
            item.add(new String((String) params[i][CMD_PARAM_SIZE]));
            item.add(new String((String) params[i][CMD_PARAM_TYPE]));
            item.add(null);
            parameters.add(item);
            setParameterValue(i, new String((String) params[i][CMD_PARAM_VALUE]));
        }
    }

    protected void fillUp(char ch) {
        String value;
        int len;
        int count = getParameterCount();
        for(int i = 0; i < count; i++) {
            value = getParameterItem(i, CMD_PARAM_VALUE);
            if(value == null || value.length() == 0) {
                try {
                    len = Integer.parseInt(getParameterItem(i, CMD_PARAM_SIZE));
                    setParameterItem(i, CMD_PARAM_VALUE, StrUtil.charFilled(ch, len));
                }
                catch(NumberFormatException e) {
                    // do nothing.
                }
            }
        }
    }

    /**
     * getParameterItem
     * Retrieve the one filed in the stored parameter list.
     * @param paramNumber    index in which the item resides
     * @param index          index of the item in the specified parameter
     * @return String        content of the item
     */
    private String getParameterItem(int paramNumber, int index) {
        String result= null;
        try {
            List item = (List) parameters.get(paramNumber);
            result = (String) item.get(index);
        }
        catch(IndexOutOfBoundsException e) {
            // do nothing.
            ;
        }
        return result;
    }

    /**
     * setParameterItem
     * Set the specified filed in the stored parameter list.
     * @param paramNumber    index in which the item resides
     * @param index          index of the item in the specified parameter
     * @param value
     */
    private void setParameterItem(int paramNumber, int index, String value) {
        try {
            List item = (List) parameters.get(paramNumber);
            item.set(index, value);
        }
        catch(IndexOutOfBoundsException e) {
            // do nothing.
            ;
        }
    }

    /**
     * findParameter
     * Find the index of the parameter with the specified name, or -1 if there is none.
     */
    private int findParameter(String name) {
        List item = null;
        int numItems = parameters.size();
        for(int i = 0; i < numItems; i++) {
            item = (List) parameters.get(i);
            String paramName = (String) item.get(CMD_PARAM_NAME);
            if(paramName.equals(name)) return i;
        }
        return -1;
    }

    protected abstract Object[][] getParametersInfo();

    /**
     * setParameterValue
     * Set the value of the parameter.
     * If the length of the setting string is longer than it should be, it will be trimmed
     * to required length. If it is shorter, blanks will be padded to the right
     * (character type) or zeros to the left (non-empty numeric type) to make it the required length.
     * @param paramNumber  index which the parameter is in the parameter list
     * @param value        string which will be set.
     */
    public void setParameterValue(int paramNumber, String value) {
        if(value == null) return;
        try {
            List item = (List) parameters.get(paramNumber);
        }
        catch(IndexOutOfBoundsException e) {
            return;
        }
        int length = Integer.parseInt(getParameterItem(paramNumber,
                CMD_PARAM_SIZE));
        String dataType = getParameterItem(paramNumber, CMD_PARAM_TYPE);

        // correct the size of string
        StringBuffer actualValue = new StringBuffer();
        int diff = length - value.length();
        // note: use number filler only for numeric type (non-empty before validation)
        if (dataType.equals("N") && value.length() > 0) {
            for (int i = 0; i < diff; i++) {
                actualValue.append(numericPadChar);
            }
            actualValue.append(value);
        } else {
            actualValue.append(value);
            for (int i = 0; i < diff; i++) {
                actualValue.append(characterPadChar);
            }
        }
        setParameterItem(paramNumber, CMD_PARAM_VALUE,
                actualValue.toString().substring(0, length));
    }

    /**
     * setParameterValue
     * Set the value of the parameter.
     * @param paramName    name of the parameter
     * @param value        string which will be set.
     */
    public void setParameterValue(String paramName, String value) {
        setParameterValue(findParameter(paramName), value);
    }

    /**
     * @param padChar The padChar to set.
     */
    public void setPadChar(char padChar) {
        this.padChar = padChar;
    }

    /**
     * getCommandString
     * Get command string consisted of parameter without length prefix.
     * @return String   string consisted of parameter.
     */
    public String getCommandString() {
        StringBuffer cmdBuf = new StringBuffer();
        int numItems = parameters.size();
        for(int i = 0; i < numItems; i++) {
            String value = getParameterItem(i, CMD_PARAM_VALUE);
            cmdBuf.append(value);
        }
        return cmdBuf.toString();
    }

    /**
     * getCommand
     * Get command consisted of parameter, as bytes in a block of OTX_BLOCK_SIZE, or in an
     * array as long as the command where the command is longer than OTX_BLOCK_SIZE.
     *
     * @return byte[]   block containing the parameters.
     */
    public byte[] getCommand() {
        String cmdStr = getCommandString();
        int len = cmdStr.length();
        if(logger.isDebugEnabled()) logger.debug("length->[" +
                len + "]");

        byte[] b = cmdStr.getBytes();
        int blockSize = Math.max(b.length, OTX_BLOCK_SIZE);

        byte[] cmd = new byte[blockSize];
        for(int i = 0; i < b.length; i++) {
            cmd[i] = b[i];
        }
        return cmd;
    }

    public int getParameterCount() {
        return parameters.size();
    }

    /**
     * getValue
     * Get value of the parameter filed with the specified name in trimmed format.
     * @param name         name of the parameter
     * @return String      the value of the parameter field
     */
    public String getValue(String name) {
        String result = null;
        int idx = findParameter(name);

        if(idx >= 0) {
            String value = getParameterItem(idx, CMD_PARAM_VALUE);
            result = value.trim();
        }
        return result;
    }

    public void setFieldValue(int fieldNo, String value) {
        setParameterValue(fieldNo, value);
    }

    public void setFieldValue(String fieldName, String value) {
        setParameterValue(fieldName, value);
    }

    public String getFieldValue(String fieldName) {
        return getValue(fieldName);
    }

    public void assignSNRF() {
        String snrf = StrUtil.getUniqueString();
        setFieldValue("SNRF", snrf);
    }

    public String getSNRF() {
        return getFieldValue("SNRF");
    }

    public void setCommandID(int id) {
        commandID = id;
    }

    public int getCommandID() {
        return commandID;
    }

    public static OTXCommand getInstance(byte[] b) {
        OTXCommand cmd = null;

        for(int i = 0; i < commandRegistry.length; i++) {
            int offset = Integer.parseInt((String)commandRegistry[i][REG_OFFSET]);
            int len    = Integer.parseInt((String)commandRegistry[i][REG_LENGTH]);
            String matchStr = (String)commandRegistry[i][REG_MATCH];

            if(b.length >= offset + len) {
                String idStr = new String(b, offset, len).trim();

                if(matchStr.equals(idStr)) {
                    Class clz = (Class)commandRegistry[i][REG_CLASS];
                    if(clz != null) {
                        try {
                            cmd = (OTXCommand)clz.newInstance();
                            cmd.setCommandID(i);
                            cmd.setValues(b);
                            return cmd;
                        }
                        catch(InstantiationException e) {
                        }
                        catch(IllegalAccessException e) {
                        }
                    }
                }
            }
        }
        return cmd;
    }
}
