// Does at build time what ARouter's register plugin does in an Android build: makes
// LogisticsCenter.loadRouterMap() register the route tables by name, so that ARouter.init
// finds them without scanning dex files. Usage: java -cp asm.jar tools/ArouterRegister.java CLASSFILE ROUTE_CLASS...
import java.nio.file.*;
import org.objectweb.asm.*;

public class ArouterRegister {
    public static void main(String[] args) throws Exception {
        Path file = Paths.get(args[0]);
        ClassReader reader = new ClassReader(Files.readAllBytes(file));
        ClassWriter writer = new ClassWriter(reader, 0);
        reader.accept(new ClassVisitor(Opcodes.ASM7, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] exc) {
                MethodVisitor mv = super.visitMethod(access, name, desc, sig, exc);
                if (!name.equals("loadRouterMap")) return mv;
                return new MethodVisitor(Opcodes.ASM7, mv) {
                    @Override
                    public void visitInsn(int opcode) {
                        if (opcode == Opcodes.RETURN) {
                            for (int i = 1; i < args.length; i++) {
                                super.visitLdcInsn(args[i]);
                                super.visitMethodInsn(Opcodes.INVOKESTATIC, reader.getClassName(), "register", "(Ljava/lang/String;)V", false);
                            }
                        }
                        super.visitInsn(opcode);
                    }

                    @Override
                    public void visitMaxs(int maxStack, int maxLocals) {
                        super.visitMaxs(Math.max(maxStack, 1), maxLocals);
                    }
                };
            }
        }, 0);
        Files.write(file, writer.toByteArray());
    }
}
