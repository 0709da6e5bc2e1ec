package unnamed;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import net.bralarix.Squid.MethodResolver;

public class NbtListCompound {

    private NbtListWrapper parent;
    private Object nbtTag;

    protected NbtListCompound(NbtListWrapper parent, Object nbtTag){
        this.parent = parent;
        this.nbtTag = nbtTag;
    }

    public boolean getBoolean(String key){
        try{
            Class clazz = this.nbtTag.getClass();
            Class[] paramTypes = {String.class};
            Object returnVal = clazz.getMethod(MethodResolver.resolve(methodNames[0], clazz, paramTypes), paramTypes).invoke(this.nbtTag, key);
            return (Boolean)returnVal;
        } catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public void remove(String key){
        try{
            Class clazz = this.nbtTag.getClass();
            Class[] paramTypes = {String.class};
            clazz.getMethod(MethodResolver.resolve(methodNames[1], clazz, paramTypes), paramTypes).invoke(this.nbtTag, key);
            parent.updateParent();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public int getInt(String key){
        try{
            Class clazz = this.nbtTag.getClass();
            Class[] paramTypes = {String.class};
            Object returnVal = clazz.getMethod(MethodResolver.resolve(methodNames[2], clazz, paramTypes), paramTypes).invoke(this.nbtTag, key);
            return (Integer)returnVal;
        } catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    public String getString(String key){
        try{
            Class clazz = this.nbtTag.getClass();
            Class[] paramTypes = {String.class};
            Method method = clazz.getMethod(MethodResolver.resolve(methodNames[3], clazz, paramTypes), paramTypes);
            return (String)method.invoke(this.nbtTag, key);
        } catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public double getDouble(String key){
        try{
            Class clazz = this.nbtTag.getClass();
            Class[] paramTypes = {String.class};
            Method method = clazz.getMethod(MethodResolver.resolve(methodNames[5], clazz, paramTypes), paramTypes);
            return (Double) method.invoke(this.nbtTag, key);
        } catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    public void setDouble(String key, double value){
        try{
            Class clazz = this.nbtTag.getClass();
            Class[] paramTypes = {String.class, double.class};
            Method method = clazz.getMethod(MethodResolver.resolve(methodNames[6], clazz, paramTypes), paramTypes);
            method.invoke(this.nbtTag, key, value);
            parent.updateParent();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setInt(String key, int value){
        try{
            Class clazz = this.nbtTag.getClass();
            Class[] paramTypes = {String.class, int.class};
            Method method = clazz.getMethod(MethodResolver.resolve(methodNames[4], clazz, paramTypes), paramTypes);
            method.invoke(this.nbtTag, key, value);
            parent.updateParent();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setString(String key, String value){
        try{
            if(value == null){
                remove(key);
                return;
            }

            Class clazz = this.nbtTag.getClass();
            Class[] paramTypes = {String.class, String.class};
            Method method = clazz.getMethod(MethodResolver.resolve(methodNames[7], clazz, paramTypes), paramTypes);
            method.invoke(this.nbtTag, key, value);
            parent.updateParent();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public Set getKeys(){
        try{
            return (Set) NbtAccessor.LISTCOMPOUND_GET_KEYS.invoke(this.nbtTag);
        } catch (Exception e){
            e.printStackTrace();
        }
        return new HashSet();
    }

    private static final String[] methodNames;

    // Decodes the packed method names: each chunk is prefixed by its length
    static {
        String[] decoded = new String[8];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        int chunkLength = '\u0006';
        int pos = -1;
        outer:
        while(true){
            if(packedLength <= 0){ methodNames = decoded; break; }
            pos++;
            String chunk = packed.substring(pos, pos + chunkLength);
            int phase = -1;
            while(true){
                char[] chars = chunk.toCharArray();
                for(int i = 0; i < chars.length; i++){
                    int key;
                    switch(i % 7){
                        case 0:
                            key = 82;
                            break;
                        case 1:
                            key = 18;
                            break;
                        case 2:
                            key = 40;
                            break;
                        case 3:
                            key = 118;
                            break;
                        case 4:
                            key = 7;
                            break;
                        case 5:
                            key = 62;
                            break;
                        default:
                            key = 70;
                            break;
                    }
                    chars[i] = (char) (chars[i] ^ key);
                }
                String value = new String(chars).intern();
                if(phase == 0){
                    decoded[count++] = value;
                    if((pos += chunkLength) < packedLength){
                        chunkLength = packed.charAt(pos);
                    } else {
                        methodNames = decoded;
                        break outer;
                    }
                } else {
                    decoded[count++] = value;
                    if((pos += chunkLength) < packedLength){
                        chunkLength = packed.charAt(pos);
                        continue outer;
                    }
                    packed = "";
                    packedLength = "".length();
                    chunkLength = '\t';
                    pos = -1;
                }
                pos++;
                chunk = packed.substring(pos, pos + chunkLength);
                phase = 0;
            }
        }
    }

}
